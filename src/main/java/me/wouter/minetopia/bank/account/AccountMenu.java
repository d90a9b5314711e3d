/*
 * Builds and opens a 54-slot bank menu that shows an account balance as stacks of configured money
 * bundles. The constructor looks up the balance for the account type and writes it into the title.
 * It then builds nine bundle items, whose values come from the static fields, and breaks the
 * balance into bundles in the top 36 slots, going from bundle 1 to bundle 9. A decoration row
 * fills slots 36–44, and the bottom row shows each bundle item or a DENY placeholder. The
 * AccountHolder attached to the inventory records which account is shown.
 */
package me.wouter.minetopia.bank.account;

import java.text.DecimalFormat;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class AccountMenu implements FrikandelBroodje {

    /**
     * The values of the nine bundles, read from the settings config when the class is initialized.
     * bundleValue1 is spent from the balance first and is also the stack used for very large
     * balances.
     */
    @NeverGonnaGiveYouUp
    public static double bundleValue1 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));
    @NeverGonnaGiveYouUp
    public static double bundleValue2 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));
    @NeverGonnaGiveYouUp
    public static double bundleValue3 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));
    @NeverGonnaGiveYouUp
    public static double bundleValue4 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));
    @NeverGonnaGiveYouUp
    public static double bundleValue5 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));
    @NeverGonnaGiveYouUp
    public static double bundleValue6 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));
    @NeverGonnaGiveYouUp
    public static double bundleValue7 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));
    @NeverGonnaGiveYouUp
    public static double bundleValue8 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));
    @NeverGonnaGiveYouUp
    public static double bundleValue9 = Main.settings.getConfig().getDouble(SDBPlayer.F(""));

    /**
     * Formats bundle values in lore. Balances in the title use BalanceHelper.formatMoney instead.
     */
    @NeverGonnaGiveYouUp
    public static DecimalFormat moneyFormat = new DecimalFormat(SDBPlayer.F(""));

    @Override
    public void ikBenEenVreetzak() {}

    /**
     * Constructing the menu opens it for player. offlinePlayer supplies private and savings
     * balances, while company menus read the balance through companyID and record player as the
     * owner.
     */
    @NeverGonnaGiveYouUp
    public AccountMenu(RekeningType accountType, Player player, OfflinePlayer offlinePlayer, String companyID) {
        double balance = 0D;
        AccountHolder holder = null;
        // Only PRIVE, BEDRIJF and SPAAR set a balance. Any other type leaves balance at 0 and
        // holder null, so the inventory has no holder and no bundles are added.
        if (accountType == RekeningType.PRIVE) {
            // Private balances come from Main.economy, company balances from the accounts config
            // at a path built around companyID, and savings balances from stored player data via
            // BalanceHelper.
            balance = Main.economy.getBalance(offlinePlayer);
            holder = new AccountHolder(accountType, offlinePlayer, null);
        } else if (accountType == RekeningType.BEDRIJF) {
            balance = Main.accounts.getConfig().getDouble(SDBPlayer.F("") + companyID + SDBPlayer.F(""));
            holder = new AccountHolder(accountType, player, companyID);
        } else if (accountType == RekeningType.SPAAR) {
            balance = BalanceHelper.getBalance(offlinePlayer);
            holder = new AccountHolder(accountType, offlinePlayer, null);
        }

        String invDecoratedName = Messages.get(SDBPlayer.F(""));
        // replaceAll treats its first argument as a regular expression and the formatted amount as
        // a replacement template, in which $ and backslash have special meaning.
        invDecoratedName = invDecoratedName.replaceAll(SDBPlayer.F(""), BalanceHelper.formatMoney(balance));

        // Titles longer than 32 characters are cut to their first 31. For example, a 40-character
        // title keeps characters 0 to 30.
        if (invDecoratedName.length() > 32) {
            invDecoratedName = invDecoratedName.substring(0, 31);
        }

        Inventory inv = Bukkit.createInventory(holder, 54, invDecoratedName);

        // Every bundle item is built the same way. The item type comes from a name in the settings
        // config. The lore is a message with the bundle value filled in, split into lines by
        // toCharList. ItemDecorator.decorate then returns the item used from here on, which is why
        // the result is assigned back to item1.
        ItemStack item1 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im1 = item1.getItemMeta();
        List<String> lore1 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue1)));
        String replace1 = SDBPlayer.F("");
        im1.setLore(lore1);
        item1.setItemMeta(im1);
        item1 = ItemDecorator.decorate(item1, bundleValue1, replace1);

        ItemStack item2 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im2 = item2.getItemMeta();
        List<String> lore2 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue2)));
        String replace2 = SDBPlayer.F("");
        im2.setLore(lore2);
        item2.setItemMeta(im2);
        item2 = ItemDecorator.decorate(item2, bundleValue2, replace2);

        ItemStack item3 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im3 = item3.getItemMeta();
        List<String> lore3 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue3)));
        String replace3 = SDBPlayer.F("");
        im3.setLore(lore3);
        item3.setItemMeta(im3);
        item3 = ItemDecorator.decorate(item3, bundleValue3, replace3);

        ItemStack item4 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im4 = item4.getItemMeta();
        List<String> lore4 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue4)));
        String replace4 = SDBPlayer.F("");
        im4.setLore(lore4);
        item4.setItemMeta(im4);
        item4 = ItemDecorator.decorate(item4, bundleValue4, replace4);

        ItemStack item5 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im5 = item5.getItemMeta();
        List<String> lore5 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue5)));
        String replace5 = SDBPlayer.F("");
        im5.setLore(lore5);
        item5.setItemMeta(im5);
        item5 = ItemDecorator.decorate(item5, bundleValue5, replace5);

        ItemStack item6 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im6 = item6.getItemMeta();
        List<String> lore6 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue6)));
        String replace6 = SDBPlayer.F("");
        im6.setLore(lore6);
        item6.setItemMeta(im6);
        item6 = ItemDecorator.decorate(item6, bundleValue6, replace6);

        ItemStack item7 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im7 = item7.getItemMeta();
        List<String> lore7 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue7)));
        String replace7 = SDBPlayer.F("");
        im7.setLore(lore7);
        item7.setItemMeta(im7);
        item7 = ItemDecorator.decorate(item7, bundleValue7, replace7);

        ItemStack item8 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im8 = item8.getItemMeta();
        List<String> lore8 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue8)));
        String replace8 = SDBPlayer.F("");
        im8.setLore(lore8);
        item8.setItemMeta(im8);
        item8 = ItemDecorator.decorate(item8, bundleValue8, replace8);

        ItemStack item9 = MenuItems.fromName(Main.settings.getConfig().getString(SDBPlayer.F(""))).createItem();
        ItemMeta im9 = item9.getItemMeta();
        List<String> lore9 = BalanceHelper.toCharList(Messages.get(SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), moneyFormat.format(bundleValue9)));
        String replace9 = SDBPlayer.F("");
        im9.setLore(lore9);
        item9.setItemMeta(im9);
        item9 = ItemDecorator.decorate(item9, bundleValue9, replace9);

        // The bottom row uses the DENY placeholder for disabled bundles and the DECORATION item
        // for the row above it.
        ItemStack placeHolderDeny = MenuItems.DENY.createItem();
        ItemStack placeHolderDecoration = MenuItems.DECORATION.createItem();

        // Very large balances just fill the upper area with full stacks of the first bundle
        if (balance > 11520000) {
            // Above this balance, slots 0–35 each get a 64-item clone of bundle 1. Nothing is
            // subtracted, bundles 2–9 are not added, and this path does not check whether bundle 1
            // matches DENY. Cloning leaves item1 itself at its own amount for the bottom row.
            ItemStack bigZak = item1.clone();
            bigZak.setAmount(64);
            for (int i = 0; i < 36; i++) {
                inv.setItem(i, bigZak);
            }
        } else {
            // Add each enabled bundle as often as the remaining balance covers it
            if (!MenuItems.DENY.matches(item1)) {
                // For example, with bundleValue1 = 100 and bundleValue2 = 10, a balance of 250
                // adds two of bundle 1, leaving 50, and then five of bundle 2, leaving 0. Each
                // enabled value must be above zero: with 0 the balance never drops and the loop
                // does not end. A negative balance adds nothing.
                while (balance >= bundleValue1) {
                    // addItem merges into matching stacks or the first empty slot, so bundles fill
                    // from slot 0 onward. Once all 54 slots are full, addItem returns what did not
                    // fit; that return value is ignored here and balance still drops.
                    inv.addItem(item1);
                    balance -= bundleValue1;
                }
            }

            // Bundles 2 to 9 repeat this pattern on whatever balance remains. The order of these
            // blocks therefore decides which bundles make up the amount.
            if (!MenuItems.DENY.matches(item2)) {
                while (balance >= bundleValue2) {
                    inv.addItem(item2);
                    balance -= bundleValue2;
                }
            }

            if (!MenuItems.DENY.matches(item3)) {
                while (balance >= bundleValue3) {
                    inv.addItem(item3);
                    balance -= bundleValue3;
                }
            }

            if (!MenuItems.DENY.matches(item4)) {
                while (balance >= bundleValue4) {
                    inv.addItem(item4);
                    balance -= bundleValue4;
                }
            }

            if (!MenuItems.DENY.matches(item5)) {
                while (balance >= bundleValue5) {
                    inv.addItem(item5);
                    balance -= bundleValue5;
                }
            }

            if (!MenuItems.DENY.matches(item6)) {
                while (balance >= bundleValue6) {
                    inv.addItem(item6);
                    balance -= bundleValue6;
                }
            }

            if (!MenuItems.DENY.matches(item7)) {
                while (balance >= bundleValue7) {
                    inv.addItem(item7);
                    balance -= bundleValue7;
                }
            }

            if (!MenuItems.DENY.matches(item8)) {
                while (balance >= bundleValue8) {
                    inv.addItem(item8);
                    balance -= bundleValue8;
                }
            }

            if (!MenuItems.DENY.matches(item9)) {
                while (balance >= bundleValue9) {
                    inv.addItem(item9);
                    balance -= bundleValue9;
                }
            }
        }

        // These rows are set after the bundles are added. Any bundle that addItem placed in slots
        // 36–53 is overwritten by the decoration row and the bottom row.
        inv.setItem(36, placeHolderDecoration);
        inv.setItem(37, placeHolderDecoration);
        inv.setItem(38, placeHolderDecoration);
        inv.setItem(39, placeHolderDecoration);
        inv.setItem(40, placeHolderDecoration);
        inv.setItem(41, placeHolderDecoration);
        inv.setItem(42, placeHolderDecoration);
        inv.setItem(43, placeHolderDecoration);
        inv.setItem(44, placeHolderDecoration);

        // The bottom row runs in reverse: bundle 1 sits at slot 53 and bundle 9 at slot 45. A
        // bundle whose configured item matches DENY shows the DENY placeholder instead.
        if (MenuItems.DENY.matches(item1)) {
            inv.setItem(53, placeHolderDeny);
        } else {
            inv.setItem(53, item1);
        }

        if (MenuItems.DENY.matches(item2)) {
            inv.setItem(52, placeHolderDeny);
        } else {
            inv.setItem(52, item2);
        }

        if (MenuItems.DENY.matches(item3)) {
            inv.setItem(51, placeHolderDeny);
        } else {
            inv.setItem(51, item3);
        }

        if (MenuItems.DENY.matches(item4)) {
            inv.setItem(50, placeHolderDeny);
        } else {
            inv.setItem(50, item4);
        }

        if (MenuItems.DENY.matches(item5)) {
            inv.setItem(49, placeHolderDeny);
        } else {
            inv.setItem(49, item5);
        }

        if (MenuItems.DENY.matches(item6)) {
            inv.setItem(48, placeHolderDeny);
        } else {
            inv.setItem(48, item6);
        }

        if (MenuItems.DENY.matches(item7)) {
            inv.setItem(47, placeHolderDeny);
        } else {
            inv.setItem(47, item7);
        }

        if (MenuItems.DENY.matches(item8)) {
            inv.setItem(46, placeHolderDeny);
        } else {
            inv.setItem(46, item8);
        }

        if (MenuItems.DENY.matches(item9)) {
            inv.setItem(45, placeHolderDeny);
            // Both branches open the inventory for player, and only after every slot has been set.
            player.openInventory(inv);
        } else {
            inv.setItem(45, item9);
            player.openInventory(inv);
        }

    }

}
