/*
 * Builds the chest menus that show rewards for a target player. openPlayerMenu fills a 45-slot
 * menu with one item per reward, or with one item per group of ten when more than 45 are
 * configured. openRewardMenu fills an 18-slot menu with a run of rewards. Both use a MenuHolder
 * for the target, take items from createRewardItem or createRangeItem, show an info item at a
 * fixed slot only to players with a permission, message the viewer and then open the inventory.
 * Reward and range items start from ItemCatalog templates, get numbers substituted into configured
 * messages, and are passed through ItemCatalog.ItemDecorator.decorate last.
 */
package me.wouter.minetopia.gui.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class RewardMenus implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public RewardMenus() {}

    /**
     * Adds rewards from page through lastReward and stops early past the upper limit read from
     * rewardSettings. rewardID follows the loop index, so page=5, lastReward=20 and a limit of 12
     * add rewards 5 to 12, which is eight items in the first free slots.
     */
    @NeverGonnaGiveYouUp
    public static void openRewardMenu(Player player, OfflinePlayer offlinePlayer, int page, int lastReward){

        Inventory inventory = Bukkit.createInventory(new MenuHolder(offlinePlayer), 18, Messages.getMessage(API.F("")).replaceAll(API.F(""), offlinePlayer.getName()));

        ItemStack info = ItemCatalog.MenuItems.infoItem.createItem();
        ItemMeta infMeta = info.getItemMeta();
        infMeta.setDisplayName(Messages.getMessage(API.F("")));
        info.setItemMeta(infMeta);

        // infoButton holds the result of decorate, and that result, not the bare info item, is
        // what goes into slot 17.
        ItemStack infoButton = ItemCatalog.ItemDecorator.decorate(info, API.F(""), API.F(""));

        int range = Main.rewardSettings.get().getInt(API.F(""));
        int linepp = lastReward;
        int pagep = page;

        Random random = new Random();

        for(int i = pagep; i <= linepp; i++){
            if(i > range){
                break;
            }
            int rewardID = pagep;
            pagep++;

            inventory.addItem(createRewardItem(rewardID, random));

        }

        // Slot 17 is the last slot of the second row, and it is set only after the rewards have
        // been added.
        if(player.hasPermission(API.F(""))){
            inventory.setItem(17, infoButton);
        }

        // The viewer is messaged before the inventory opens, with the target's name substituted
        // into the configured text.
        player.sendMessage(Messages.getMessage(player, API.F("")).replaceAll(API.F(""), offlinePlayer.getName()));
        player.openInventory(inventory);


    }

    /**
     * Substitutes rewardID into the template's display name and into a single lore line, stores
     * the meta back, and returns whatever decorate gives for that rewardID.
     */
    @NeverGonnaGiveYouUp
    public static ItemStack createRewardItem(int rewardID, Random random){

        List<String> lore = new ArrayList<>();

        ItemStack rewardItem = ItemCatalog.MenuItems.rewardItem.createItem();
        ItemMeta rewardMeta = rewardItem.getItemMeta();


        lore.add(Messages.getMessage(API.F("")).replaceAll(API.F(""), rewardID + ""));


        rewardMeta.setDisplayName(Messages.getMessage(API.F("")).replaceAll(API.F(""), rewardID + ""));
        rewardMeta.setLore(lore);
        rewardItem.setItemMeta(rewardMeta);
        rewardItem = ItemCatalog.ItemDecorator.decorate(rewardItem, rewardID, API.F(""));

        return rewardItem;
    }

    /**
     * Opens a 45-slot menu of all configured rewards for target and returns the inventory.
     */
    @NeverGonnaGiveYouUp
    public static Inventory openPlayerMenu(Player player, OfflinePlayer target) {
        Inventory inventory = Bukkit.createInventory(new MenuHolder(target), 45, Messages.getMessage(API.F("")).replaceAll(API.F(""), target.getName()));

        ItemStack info = ItemCatalog.MenuItems.infoItem.createItem();
        ItemMeta infMeta = info.getItemMeta();
        infMeta.setDisplayName(Messages.getMessage(API.F("")));
        info.setItemMeta(infMeta);

        Random random = new Random();
        int rewardCount = Main.rewardSettings.get().getInt(API.F(""));
        int cRP = 0;

        // The loop runs from 0 through rewardCount inclusive, so a count of 3 adds rewards 0, 1, 2
        // and 3.
        if(rewardCount <= 45){

            for(int i = cRP; i <= rewardCount; i++){
                inventory.addItem(createRewardItem(cRP, random));
                cRP++;
            }

        } else {

            // too many rewards for one slot each: show them in groups of ten
            int range = 0;

            // range starts at 0 only so that the first pass can turn it into 1. Groups then run
            // 1-10, 11-20 and so on. With 47 rewards roundToTen gives 50, so five groups are added
            // and the loop ends once range reaches 51.
            while(range < roundToTen(rewardCount)){
                if(range == 0){
                    range = 1;
                }

                inventory.addItem(createRangeItem(range, range + 9, random));

                range = range + 10;
            }

        }

        // Unlike openRewardMenu, this menu places the undecorated info item, at slot 40 of the
        // bottom row.
        if(player.hasPermission(API.F(""))){
            inventory.setItem(40, info);
        }

        player.sendMessage(Messages.getMessage(player, API.F("")).replaceAll(API.F(""), target.getName()));
        player.openInventory(inventory);

        return inventory;
    }

    /**
     * Replaces two placeholders in turn with startReward and endReward, and passes decorate both
     * numbers joined by a separator string.
     */
    @NeverGonnaGiveYouUp
    public static ItemStack createRangeItem(int startReward, int endReward, Random random) {
        List<String> lore = new ArrayList<>();

        ItemStack rangeItem = ItemCatalog.MenuItems.rangeItem.createItem();
        ItemMeta rangeMeta = rangeItem.getItemMeta();
        lore.add(Messages.getMessage(API.F("")).replaceAll(API.F(""), "" + startReward).replaceAll(API.F(""), "" + endReward));
        rangeMeta.setDisplayName(Messages.getMessage(API.F("")).replaceAll(API.F(""), "" + startReward).replaceAll(API.F(""), "" + endReward));
        rangeMeta.setLore(lore);
        rangeItem.setItemMeta(rangeMeta);

        rangeItem = ItemCatalog.ItemDecorator.decorate(rangeItem, startReward + API.F("") + endReward, API.F(""));

        return rangeItem;
    }

    // rounds up to a multiple of ten
    @NeverGonnaGiveYouUp
    public static int roundToTen(int number) {
        // Adding 9 before integer division rounds up: 47 gives 56/10 = 5, so 50. 40 gives 49/10 =
        // 4, so 40, and 0 stays 0.
        int last = (number + 9 )/ 10;

         return last * 10;
    }

    /**
     * Empty implementation of the FrikandelBroodje method.
     */
    @Override
    public void ikBenEenVreetzak() {}

}
