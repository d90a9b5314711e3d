package me.wouter.minetopia.bank.menu;

import java.util.Arrays;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

// The bank's admin menu: every company and government account of the accounts file, whoever is named on it. It is
// built like AccountMenus' account menus (same holder, title and account items), so the bank's click handling for
// those menus (ShopMenu.handleAccountMenuClick) opens the clicked account.
@NeverGonnaGiveYouUp
public class AdminMenu implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void openMenu(Player player) {
        List<String> companies = AccountMenus.getAccounts(null, RekeningType.BEDRIJF);
        List<String> governments = AccountMenus.getAccounts(null, RekeningType.OVERHEID);

        Inventory inv = Bukkit.createInventory(new MenuHolder(player),
                AccountMenus.getInventorySize(companies.size() + governments.size()), Messages.getMessage(SDBPlayer.F("")));
        for (String acc : companies) {
            inv.addItem(accountItem(MenuItems.COMPANY_ACCOUNT, acc));
        }
        for (String acc : governments) {
            inv.addItem(accountItem(MenuItems.GOVERNMENT_ACCOUNT, acc));
        }
        player.openInventory(inv);
    }

    // The item of one account, made the way AccountMenus makes it: its stored name (the account's id when it has none
    // yet), the id in the lore.
    @NeverGonnaGiveYouUp
    private static ItemStack accountItem(MenuItems kind, String acc) {
        ItemStack item = kind.createItem();
        ItemMeta meta = item.getItemMeta();
        if (Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")) == null)
            Main.accountsFile.getConfig().set(SDBPlayer.F("") + acc + SDBPlayer.F(""), SDBPlayer.F("") + acc);
        meta.setDisplayName(Main.accountsFile.getConfig().getString(SDBPlayer.F("") + acc + SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), SDBPlayer.F("")));
        meta.setLore(Arrays.asList(SDBPlayer.F("") + acc + SDBPlayer.F("")));
        item.setItemMeta(meta);
        return item;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
