/*
 * Opens a 54-slot top-list menu for a phone value and fills it from two string lists in the data
 * file config held by Main, each under a key built from that phone. Both loops turn every entry
 * into a player item in the same way. The first uses the topItem template and the second the
 * rankingItem template, and each numbers its own entries from 1. Because addItem takes the first
 * free slot, items from the first list come before those of the second. A back item is then set at
 * slot 49, and the menu is opened for the viewer and returned.
 */
package me.wouter.minetopia.menu.ranking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.player.PlayerStats;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class TopListMenu implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static Inventory openTopList(Player player, String phone){
        Inventory topListMenu = Bukkit.createInventory(new MenuHolder(phone, MenuHolder.MenuType.TOP_LIST), 54, SDBPlayer.F("") + phone);

        // Unlike the ranking page, no entry limit applies, so every entry in the list becomes an
        // item.
        int position = 0;
        for(String s: Main.dataFile.getConfig().getStringList(phone + API.F(""))){
            position++;
            // Entries hold a UUID before the separator and text after it. A malformed UUID or a
            // missing second part throws, and the menu is not opened.
            String[] dataParts = s.split(SDBPlayer.F(""));
            OfflinePlayer rankedPlayer = Bukkit.getOfflinePlayer(UUID.fromString(dataParts[0]));
            // Wraps the text into lore lines of width 30, each carrying a fixed prefix.
            List<String> lore = TextUtils.splitWithPrefix(dataParts[1], 30, API.F(""));
            ItemStack playerHeader = ItemCatalog.MenuItems.topItem.createItem();
            ItemMeta playerMeta = playerHeader.getItemMeta();
            playerMeta.setDisplayName(SDBPlayer.F("") + PlayerStats.getDisplayName(rankedPlayer));

            // The position comes first among five fixed header lines, followed by the wrapped text
            // and then three fixed footer lines.
            List<String> loreList = new ArrayList<>(Arrays.asList(
                    API.F("") + position,
                    SDBPlayer.F("") + PlayerStats.getDisplayName(rankedPlayer) + API.F("") + rankedPlayer.getName() + SDBPlayer.F(""),
                    API.F("") + phone,
                    SDBPlayer.F(""),
                    API.F("")
            ));

            loreList.addAll(lore);

            loreList.addAll(Arrays.asList(
                    SDBPlayer.F(""),
                    API.F(""),
                    SDBPlayer.F("")
            ));


            playerMeta.setLore(loreList);


            playerHeader.setItemMeta(playerMeta);

            topListMenu.addItem(playerHeader);
        }

        // This counter restarts at 1, so positions in the second block do not continue from the
        // first block.
        int secondPosition = 0;
        for(String s: Main.dataFile.getConfig().getStringList(phone + API.F(""))){
            secondPosition++;
            String[] dataParts = s.split(SDBPlayer.F(""));
            OfflinePlayer rankedPlayer = Bukkit.getOfflinePlayer(UUID.fromString(dataParts[0]));
            List<String> lore = TextUtils.splitWithPrefix(dataParts[1], 30, API.F(""));
            // Same construction as the first loop, except that the rankingItem template marks
            // these entries apart from the topItem entries above.
            ItemStack playerHeader = ItemCatalog.MenuItems.rankingItem.createItem();
            ItemMeta playerMeta = playerHeader.getItemMeta();
            playerMeta.setDisplayName(SDBPlayer.F("") + PlayerStats.getDisplayName(rankedPlayer));

            List<String> loreList = new ArrayList<>(Arrays.asList(
                    API.F("") + secondPosition,
                    SDBPlayer.F("") + PlayerStats.getDisplayName(rankedPlayer) + API.F("") + rankedPlayer.getName() + SDBPlayer.F(""),
                    API.F("") + phone,
                    SDBPlayer.F(""),
                    API.F("")
            ));

            loreList.addAll(lore);

            loreList.addAll(Arrays.asList(
                    SDBPlayer.F(""),
                    API.F(""),
                    SDBPlayer.F("")
            ));


            playerMeta.setLore(loreList);


            playerHeader.setItemMeta(playerMeta);

            topListMenu.addItem(playerHeader);
        }

        ItemStack backItem = ItemCatalog.MenuItems.backItem.createItem();
        ItemMeta backMeta = backItem.getItemMeta();
        backMeta.setDisplayName(API.F(""));
        backItem.setItemMeta(backMeta);

        // Slot 49 is the middle of the bottom row of the 54 slots, and it is set after both loops
        // have run.
        topListMenu.setItem(49, backItem);


        player.openInventory(topListMenu);

        return topListMenu;
    }

    @NeverGonnaGiveYouUp
    public TopListMenu() {}

    /**
     * Empty implementation of the FrikandelBroodje method.
     */
    @Override
    public void ikBenEenVreetzak() {}

}
