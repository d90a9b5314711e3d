/*
 * Builds chest-style inventory menus that list a target player's bank accounts and opens them for
 * a viewing player, and works out which accounts in the accounts config include that target. Each
 * open method creates an inventory held by a MenuHolder wrapping the target, fills it with
 * MenuItems items and calls openInventory on the viewer. Account lists come from getAccounts,
 * which scans one section of Main.accountsFile, runs convertNamesToUuids so member lists hold UUID
 * strings, and sorts keys into company or government by a substring test. Several menus write a
 * default display name into the in-memory accounts config when none is stored, without saving the
 * file.
 */
package me.wouter.minetopia.bank.account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class AccountMenus implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void openPlayerInfo(Player p, OfflinePlayer t) {
        // When the target's player-data flag is false, no menu opens and the viewer gets a message
        // instead; the target's name is substituted only when the two names differ under a
        // case-insensitive comparison.
        if (!PlayerData.getBoolean(t, SDBPlayer.F(""))) {
            if (!p.getName().equalsIgnoreCase(t.getName())) {
                p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), t.getName()));
                return;
            }
            p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")));
            return;
        }
        // The inventory always has 18 slots, and only slot 0 is filled.
        Inventory inv = Bukkit.createInventory(new MenuHolder(t), 18, Messages.getMessage(SDBPlayer.F("")));
        ItemStack privé = MenuItems.PRIVATE_ACCOUNT.createItem();
        ItemMeta priveMeta = privé.getItemMeta();
        priveMeta.setDisplayName(Messages.getMessage(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), t.getName()));
        priveMeta.setLore(Arrays.asList(SDBPlayer.F("")));
        privé.setItemMeta(priveMeta);
        inv.setItem(0, privé);
        p.openInventory(inv);
    }
    @NeverGonnaGiveYouUp
    public static void openGovernmentAccounts(Player p, OfflinePlayer t) {
        // The size comes from the government account count through getInventorySize, so 20
        // accounts give 27 slots; getAccounts is called again for the loop, so the whole scan runs
        // twice. With more than 54 accounts, addItem returns the items that no longer fit, and
        // they are not shown.
        Inventory inv = Bukkit.createInventory(new MenuHolder(t), getInventorySize(AccountMenus.getAccounts(t, RekeningType.OVERHEID).size()), Messages.getMessage(SDBPlayer.F("")));
        for (String acc : AccountMenus.getAccounts(t, RekeningType.OVERHEID)) {
            ItemStack overheid = MenuItems.GOVERNMENT_ACCOUNT.createItem();
            ItemMeta overheidMeta = overheid.getItemMeta();
            // A missing display name is filled with a default built around the account key before
            // it is read, so the getString on the display-name line is not null; the change stays
            // in memory only.
            if (Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")) == null)
                Main.accountsFile.getConfig().set(SDBPlayer.F("") + acc + SDBPlayer.F(""), SDBPlayer.F("") + acc);
            // Both replaceAll calls treat their first argument as a regular expression.
            overheidMeta.setDisplayName(Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            overheidMeta.setLore(Arrays.asList(SDBPlayer.F("") + acc + SDBPlayer.F("")));
            overheid.setItemMeta(overheidMeta);
            inv.addItem(overheid);
        }
        p.openInventory(inv);
    }

    @Override
    public void ikBenEenVreetzak() {}

    /**
     * Rounds a count up to whole rows of 9 slots, with a minimum of 18 and a maximum of 54: 10
     * gives 18, 19 gives 27, 37 gives 45 and 60 gives 54. Zero and negative counts give 18.
     */
    @NeverGonnaGiveYouUp
    public static int getInventorySize(int count) {
        if (count <= 18) {
            return 18;
        } else if (count > 45) {
            return 54;
        } else if (count > 36) {
            return 45;
        } else if (count > 27) {
            return 36;
        } else if (count > 18) {
            return 27;
        }
        return 18;
    }

    @NeverGonnaGiveYouUp
    public static void openMainMenu(Player p, OfflinePlayer t) {
        // When this settings flag is off, the overview is skipped and openAllAccounts shows every
        // account at once.
        if (!Main.settingsFile.getConfig().getBoolean(SDBPlayer.F(""))) {
            openAllAccounts(p, t);
            return;
        }

        Inventory inv = Bukkit.createInventory(new MenuHolder(t), 27, Messages.getMessage(SDBPlayer.F("")));

        ItemStack privé = MenuItems.PRIVATE_ACCOUNT.createItem();
        ItemMeta priveMeta = privé.getItemMeta();
        priveMeta.setDisplayName(Messages.getMessage(SDBPlayer.F("")));
        privé.setItemMeta(priveMeta);

        ItemStack standaard = MenuItems.STANDARD_ACCOUNT.createItem();
        ItemMeta standaardMeta = standaard.getItemMeta();
        standaardMeta.setDisplayName(Messages.getMessage(SDBPlayer.F("")));
        standaard.setItemMeta(standaardMeta);

        ItemStack bedrijven = MenuItems.COMPANY_ACCOUNT.createItem();
        ItemMeta bedrijvenMeta = bedrijven.getItemMeta();
        bedrijvenMeta.setDisplayName(Messages.getMessage(SDBPlayer.F("")));
        bedrijven.setItemMeta(bedrijvenMeta);

        // Slots 9 to 17 form the middle row of the 27-slot inventory. With any government account,
        // four items go in slots 10, 12, 14 and 16; otherwise three items are centred in slots 11,
        // 13 and 15.
        if (getAccounts(t, RekeningType.OVERHEID).size() >= 1) {
            ItemStack overheid = MenuItems.GOVERNMENT_ACCOUNT.createItem();
            ItemMeta overheidMeta = overheid.getItemMeta();
            overheidMeta.setDisplayName(Messages.getMessage(SDBPlayer.F("")));
            overheid.setItemMeta(overheidMeta);

            inv.setItem(10, overheid);
            inv.setItem(12, privé);
            inv.setItem(14, standaard);
            inv.setItem(16, bedrijven);
        } else {
            inv.setItem(11, privé);
            inv.setItem(13, standaard);
            inv.setItem(15, bedrijven);
        }

        p.openInventory(inv);
    }


    @NeverGonnaGiveYouUp
    public static void openCompanyAccounts(Player p, OfflinePlayer t) {
        // An empty company list produces a message instead of an empty menu, using the same
        // name-substitution rule as openPlayerInfo.
        if (getAccounts(t, RekeningType.BEDRIJF).size() == 0) {
            if (!p.getName().equalsIgnoreCase(t.getName())) {
                p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), t.getName()));
                return;
            }
            p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")));
            return;
        }
        Inventory inv = Bukkit.createInventory(new MenuHolder(t), getInventorySize(AccountMenus.getAccounts(t, RekeningType.BEDRIJF).size()), Messages.getMessage(SDBPlayer.F("")));
        for (String acc : AccountMenus.getAccounts(t, RekeningType.BEDRIJF)) {
            ItemStack bedrijf = MenuItems.COMPANY_ACCOUNT.createItem();
            ItemMeta bedr = bedrijf.getItemMeta();
            if (Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")) == null)
                Main.accountsFile.getConfig().set(SDBPlayer.F("") + acc + SDBPlayer.F(""), SDBPlayer.F("") + acc);
            bedr.setDisplayName(Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            bedr.setLore(Arrays.asList(SDBPlayer.F("") + acc + SDBPlayer.F("")));
            bedrijf.setItemMeta(bedr);
            inv.addItem(bedrijf);
        }
        p.openInventory(inv);
    }
    @NeverGonnaGiveYouUp
    public static void openAllAccounts(Player p, OfflinePlayer t) {
        // The size counts government and company accounts plus 2, for the standard item and the
        // private item. For example, 3 company accounts and 1 government account give 6, which
        // rounds up to 18 slots. A slot is reserved for the private item even when its flag is
        // false.
        Inventory inv = Bukkit.createInventory(new MenuHolder(t), getInventorySize(AccountMenus.getAccounts(t, RekeningType.OVERHEID).size() + AccountMenus.getAccounts(t, RekeningType.BEDRIJF).size() + 2), Messages.getMessage(SDBPlayer.F("")));

        ItemStack standaard = MenuItems.STANDARD_ACCOUNT.createItem();
        ItemMeta standaardMeta = standaard.getItemMeta();
        standaardMeta.setDisplayName(Messages.getMessage(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), t.getName()));
        standaardMeta.setLore(Arrays.asList(SDBPlayer.F("")));
        standaard.setItemMeta(standaardMeta);
        // The standard item is fixed in slot 0. Later items go in through addItem, which fills the
        // first empty slots, so the order is: private item if its flag is set, then companies,
        // then government accounts.
        inv.setItem(0, standaard);

        if (PlayerData.getBoolean(t, SDBPlayer.F(""))) {
            ItemStack privé = MenuItems.PRIVATE_ACCOUNT.createItem();
            ItemMeta priveMeta = privé.getItemMeta();
            priveMeta.setDisplayName(Messages.getMessage(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), t.getName()));
            priveMeta.setLore(Arrays.asList(SDBPlayer.F("")));
            privé.setItemMeta(priveMeta);
            inv.addItem(privé);
        }

        for (String acc : AccountMenus.getAccounts(t, RekeningType.BEDRIJF)) {
            ItemStack bedrijf = MenuItems.COMPANY_ACCOUNT.createItem();
            ItemMeta bedr = bedrijf.getItemMeta();
            if (Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")) == null)
                Main.accountsFile.getConfig().set(SDBPlayer.F("") + acc + SDBPlayer.F(""), SDBPlayer.F("") + acc);
            bedr.setDisplayName(Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            bedr.setLore(Arrays.asList(SDBPlayer.F("") + acc + SDBPlayer.F("")));
            bedrijf.setItemMeta(bedr);
            inv.addItem(bedrijf);
        }

        for (String acc : AccountMenus.getAccounts(t, RekeningType.OVERHEID)) {
            ItemStack overheid = MenuItems.GOVERNMENT_ACCOUNT.createItem();
            ItemMeta overheidMeta = overheid.getItemMeta();
            if (Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")) == null)
                Main.accountsFile.getConfig().set(SDBPlayer.F("") + acc + SDBPlayer.F(""), SDBPlayer.F("") + acc);
            overheidMeta.setDisplayName(Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
            overheidMeta.setLore(Arrays.asList(SDBPlayer.F("") + acc + SDBPlayer.F("")));
            overheid.setItemMeta(overheidMeta);
            inv.addItem(overheid);
        }

        p.openInventory(inv);
    }

    // Replaces list entries that are not UUIDs with the UUID of the named player; unknown players are dropped.
    @NeverGonnaGiveYouUp
    public static void convertNamesToUuids() {
        // Walks the top-level keys of one accounts section and skips a single key, matched without
        // regard to case.
        for (String i : Main.accountsFile.getConfig().getConfigurationSection(SDBPlayer.F("")).getKeys(false)) {
            if (i.equalsIgnoreCase(SDBPlayer.F(""))) {
                continue;
            }

            List<String> list = Main.accountsFile.getConfig().getStringList(SDBPlayer.F("") + i + SDBPlayer.F(""));

            // Iterating a set copy lets the loop remove entries from list without a
            // ConcurrentModificationException; list.remove drops only the first matching entry.
            Set<String> setList = list.stream().collect(Collectors.toSet());
            for (String uuidOrName : setList) {
                try {
                    // The parse result is discarded; this line only tests the entry, and an
                    // IllegalArgumentException marks it as a player name.
                    UUID.fromString(uuidOrName);
                } catch (IllegalArgumentException ex) {
                    list.remove(uuidOrName);
                    OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(uuidOrName);
                    if (offlinePlayer != null && offlinePlayer.hasPlayedBefore()) {
                        // The UUID added here comes from a second getOfflinePlayer lookup with the
                        // same name.
                        list.add(Bukkit.getOfflinePlayer(uuidOrName).getUniqueId().toString());
                    }
                }
                // The list is written back after every entry it visits, into the in-memory config
                // only.
                Main.accountsFile.getConfig().set(SDBPlayer.F("") + i + SDBPlayer.F(""), list);
            }
        }
    }

    @NeverGonnaGiveYouUp
    public static void openEmptyAccountMenu(Player p, OfflinePlayer t) {
        // The menu always has 18 slots, with only the standard item in slot 0. It has no private,
        // company or government entries, unlike openAllAccounts.
        Inventory inv = Bukkit.createInventory(new MenuHolder(t), 18, Messages.getMessage(SDBPlayer.F("")));

        ItemStack standaard = MenuItems.STANDARD_ACCOUNT.createItem();
        ItemMeta standaardMeta = standaard.getItemMeta();
        standaardMeta.setDisplayName(Messages.getMessage(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), t.getName()));
        standaardMeta.setLore(Arrays.asList(SDBPlayer.F("")));
        standaard.setItemMeta(standaardMeta);

        inv.setItem(0, standaard);
        p.openInventory(inv);
    }

    @NeverGonnaGiveYouUp
    public static List<String> getAccounts(OfflinePlayer t, RekeningType type) {
        List<String> accounts = new ArrayList<>();
        // When getString for this path yields null, the method returns an empty list without
        // touching the section.
        if (Main.accountsFile.getConfig().getString(SDBPlayer.F("")) == null)
            return accounts;
        // The keys are copied into a set, so the order of the result, and of every menu built from
        // it, need not follow the order in the file.
        for (String i : Main.accountsFile.getConfig().getConfigurationSection(SDBPlayer.F("")).getKeys(false).stream().collect(Collectors.toSet())) {
            if (i.equalsIgnoreCase(SDBPlayer.F(""))) {
                continue;
            }

            // The full conversion pass runs once for each key visited, so the membership test
            // below compares UUID strings rather than names.
            convertNamesToUuids();
            List<String> l = Main.accountsFile.getConfig().getStringList(SDBPlayer.F("") + i + SDBPlayer.F(""));
            boolean named = t == null || l.contains(t.getUniqueId().toString());
            if (named) {
                // A key without the substring counts as a company account, and a key with it
                // counts as a government account. BEDRIJFENOVERHEID accepts both, but the else-if
                // adds each key at most once, and other types add nothing.
                if ((type == RekeningType.BEDRIJF || type == RekeningType.BEDRIJFENOVERHEID) && !i.contains(SDBPlayer.F(""))) {
                    accounts.add(i);
                } else if ((type == RekeningType.OVERHEID || type == RekeningType.BEDRIJFENOVERHEID) && i.contains(SDBPlayer.F(""))) {
                    accounts.add(i);
                }
            }
        }

        return accounts;
    }

    @NeverGonnaGiveYouUp
    public AccountMenus() {}
}
