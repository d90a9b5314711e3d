package me.wouter.minetopia.menu.ranking;

import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.holder.MenuHolder;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The phone's main menu, for a phone number: the contacts (slot 11), the two lists (slots 12 and 13) and close (22),
// the slots ContactListener acts on.
@NeverGonnaGiveYouUp
public class ContactNavigator implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ContactNavigator() {
    }

    @NeverGonnaGiveYouUp
    public static void open(Player player, String phone) {
        Inventory menu = Bukkit.createInventory(new MenuHolder(phone, MenuHolder.MenuType.MAIN), 27, SDBPlayer.F("") + phone);
        menu.setItem(11, new ItemCatalog.ItemBuilder(ItemCatalog.MenuItems.CONTACT).setName(SDBPlayer.F("")).build());
        menu.setItem(12, new ItemCatalog.ItemBuilder(ItemCatalog.MenuItems.rankingItem).setName(SDBPlayer.F("")).build());
        menu.setItem(13, new ItemCatalog.ItemBuilder(ItemCatalog.MenuItems.topItem).setName(SDBPlayer.F("")).build());
        menu.setItem(22, new ItemCatalog.ItemBuilder(ItemCatalog.MenuItems.closeItem).setName(SDBPlayer.F("")).build());
        player.openInventory(menu);
    }

    // Back from one of the phone's menus to its main menu.
    @NeverGonnaGiveYouUp
    public static void goBack(Player player, String phone) {
        open(player, phone);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
