/*
 * Opens a 54-slot ranking menu for a phone value, listing ranked players stored in the data file
 * config held by Main under a key built from that phone. Each stored string is split into a player
 * UUID and a text. The UUID gives the player whose display and account names appear on the item,
 * and the text is wrapped into lore lines. A back item sits at slot 49, the middle of the bottom
 * row, and the menu is opened for the viewer and returned.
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

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class RankingPageMenu implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public RankingPageMenu() {}

    @NeverGonnaGiveYouUp
    public static Inventory openRankingPage(Player player, String phone){
        Inventory rankingMenu = Bukkit.createInventory(new MenuHolder(phone, MenuHolder.MenuType.RANKING_PAGE), 54, SDBPlayer.F("") + phone);

        // The list is read again for the loop. An empty or absent list leaves only the back item
        // in the menu.
        if(!Main.dataFile.getConfig().getStringList(phone + SDBPlayer.F("")).isEmpty()){
            int position = 0;
            for(String s: Main.dataFile.getConfig().getStringList(phone + SDBPlayer.F(""))){
                // position counts from 1, so entries 45 and later are dropped and at most 44 items
                // are added.
                position++;
                // only the rows above the bottom row are filled
                if(position < 45){
                    // Each entry needs a UUID string before the separator and text after it. A
                    // malformed UUID throws IllegalArgumentException and a missing second part
                    // throws ArrayIndexOutOfBoundsException, so the menu is not opened.
                    String[] dataParts = s.split(SDBPlayer.F(""));
                    OfflinePlayer rankedPlayer = Bukkit.getOfflinePlayer(UUID.fromString(dataParts[0]));
                    // The text is broken into lore lines of width 30, each with a fixed prefix.
                    List<String> lore = TextUtils.splitWithPrefix(dataParts[1], 30, SDBPlayer.F(""));
                    ItemStack playerHeader = ItemCatalog.MenuItems.rankingItem.createItem();
                    ItemMeta playerMeta = playerHeader.getItemMeta();
                    playerMeta.setDisplayName(SDBPlayer.F("") + PlayerStats.getDisplayName(rankedPlayer));

                    // The lore is five fixed header lines carrying the position, both names and
                    // the phone, then the wrapped text, then three fixed footer lines.
                    List<String> loreList = new ArrayList<>(Arrays.asList(
                            SDBPlayer.F("") + position,
                            SDBPlayer.F("") + PlayerStats.getDisplayName(rankedPlayer) + SDBPlayer.F("") + rankedPlayer.getName() + SDBPlayer.F(""),
                            SDBPlayer.F("") + phone,
                            SDBPlayer.F(""),
                            SDBPlayer.F("")
                    ));

                    loreList.addAll(lore);

                    loreList.addAll(Arrays.asList(
                            SDBPlayer.F(""),
                            SDBPlayer.F(""),
                            SDBPlayer.F("")
                    ));


                    playerMeta.setLore(loreList);


                    playerHeader.setItemMeta(playerMeta);

                    rankingMenu.addItem(playerHeader);
                }
            }
        }

        ItemStack backItem = ItemCatalog.MenuItems.backItem.createItem();
        ItemMeta backMeta = backItem.getItemMeta();
        backMeta.setDisplayName(SDBPlayer.F(""));
        backItem.setItemMeta(backMeta);

        rankingMenu.setItem(49, backItem);


        player.openInventory(rankingMenu);

        return rankingMenu;
    }

    /**
     * Empty implementation of the FrikandelBroodje method.
     */
    @Override
    public void ikBenEenVreetzak() {}

}
