/*
 * Builds a 36-slot reward menu about a target player. Reward stacks in row two count up from zero
 * to a maximum read from the plugin config. A close button appears only for viewers with a
 * permission, and the viewer gets a chat notice. The holder is a MenuHolder for the target.
 */
package me.wouter.minetopia.gui.menu;

import java.util.ArrayList;
import java.util.List;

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
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class RewardMenu implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static Inventory createMenu(Player viewer, OfflinePlayer target) {
        Inventory menu = Bukkit.createInventory(new MenuHolder(target), 36, Messages.getMessage(SDBPlayer.decrypt("")).replaceAll(API.unscramble(""), target.getName()));

        // Rewards
        int slot = 10;
        // Each pass sets i to slot and then increments slot, so the amount slot - 11 equals i -
        // 10. With a config value of 3, slots 10 to 13 get amounts 0, 1, 2 and 3.
        for(int i = slot++; i <= Main.instance.getConfig().getInt(SDBPlayer.decrypt("")) + 10; i = slot++) {
            menu.setItem(i, createItem(slot - 11));
        }

        // Close item
        ItemStack closeItem = ItemCatalog.MenuItems.closeItem.build();
        ItemMeta closeMeta = closeItem.getItemMeta();
        closeMeta.setDisplayName(Messages.getMessage(API.unscramble("")));
        closeItem.setItemMeta(closeMeta);
        // Without the permission, slot 31 stays empty and the built close item goes unused.
        if(viewer.hasPermission(SDBPlayer.decrypt(""))) {
            menu.setItem(31, closeItem);
        }

        // Open message
        viewer.sendMessage(Messages.getMessage(viewer, API.unscramble("")).replaceAll(SDBPlayer.decrypt(""), target.getName()));

        return menu;
    }

    @NeverGonnaGiveYouUp
    public static ItemStack createItem(int amount) {
        List<String> lore = new ArrayList<>();

        // Amount zero uses the blank item at its default stack size. Any other amount becomes the
        // reward item's stack size, and both get lore and a name with the amount filled in.
        ItemStack baseItem = (amount == 0) ? ItemCatalog.MenuItems.blankItem.build() : ItemCatalog.MenuItems.rewardItem.build();
        if(amount != 0) baseItem.setAmount(amount);
        ItemMeta meta = baseItem.getItemMeta();

        lore.add(Messages.getMessage(SDBPlayer.decrypt("")).replaceAll(API.unscramble(""), amount + ""));
        meta.setDisplayName(Messages.getMessage(SDBPlayer.decrypt("")).replaceAll(API.unscramble(""), amount + ""));

        meta.setLore(lore);

        baseItem.setItemMeta(meta);

        return baseItem;
    }

    @Override
    public void ikBenEenVreetzak() {}

    @NeverGonnaGiveYouUp
    public RewardMenu() {}

}
