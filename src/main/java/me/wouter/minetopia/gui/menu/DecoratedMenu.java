/*
 * Builds a 36-slot menu about a target player for a viewer. Fourteen named items fill the inner
 * columns of rows two and three, a close button sits in the bottom row, and the viewer gets a chat
 * notice. The inventory's holder is a MenuHolder for the target, so that player can be read back
 * from the inventory.
 */
package me.wouter.minetopia.gui.menu;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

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
public class DecoratedMenu implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public DecoratedMenu() {}

    @NeverGonnaGiveYouUp
    public static Inventory createMenu(Player viewer, OfflinePlayer target) {
        // The title is a Messages text with a regex pattern replaced by the target's name. 36
        // slots make four rows of nine.
        Inventory menu = Bukkit.createInventory(new MenuHolder(target), 36, Messages.getMessage(API.unscramble("")).replaceAll(SDBPlayer.F(""), target.getName()));

        // Slot 10 is the second column of row two. The seven increments below fill slots 10 to 16
        // and leave slot at 17.
        int slot = 10;

        // Row 2
        menu.setItem(slot++, createItem(API.unscramble("")));
        menu.setItem(slot++, createItem(SDBPlayer.F("")));
        menu.setItem(slot++, createItem(API.unscramble("")));
        menu.setItem(slot++, createItem(SDBPlayer.F("")));
        menu.setItem(slot++, createItem(API.unscramble("")));
        menu.setItem(slot++, createItem(SDBPlayer.F("")));
        menu.setItem(slot++, createItem(API.unscramble("")));

        // Row 3
        slot += 2;
        menu.setItem(slot++, createItem(SDBPlayer.F("")));
        menu.setItem(slot++, createItem(API.unscramble("")));
        menu.setItem(slot++, createItem(SDBPlayer.F("")));
        menu.setItem(slot++, createItem(API.unscramble("")));
        menu.setItem(slot++, createItem(SDBPlayer.F("")));
        menu.setItem(slot++, createItem(API.unscramble("")));
        // No increment, since no later slot follows.
        menu.setItem(slot, createItem(SDBPlayer.F("")));

        // CLOSE BUTTON
        ItemStack closeItem = ItemCatalog.MenuItems.closeItem.build();
        ItemMeta closeMeta = closeItem.getItemMeta();
        closeMeta.setDisplayName(Messages.getMessage(API.unscramble("")));

        closeItem.setItemMeta(closeMeta);

        // Slot 31 is the middle column of the fourth and last row.
        menu.setItem(31, closeItem);
        viewer.sendMessage(Messages.getMessage(viewer, SDBPlayer.F("")).replaceAll(API.unscramble(""), target.getName()));

        return menu;
    }

    @NeverGonnaGiveYouUp
    public static ItemStack createItem(String itemName) {
        List<String> lore = new ArrayList<>();
        ItemStack baseItemStack = TextUtils.getItemByName(itemName);
        ItemMeta meta = baseItemStack.getItemMeta();

        lore.add(Messages.getMessage(API.unscramble("")).replaceAll(SDBPlayer.F(""), itemName).replaceAll(API.unscramble(""), SDBPlayer.F("")));
        meta.setDisplayName(Messages.getMessage(API.unscramble("")).replaceAll(SDBPlayer.F(""), itemName).replaceAll(API.unscramble(""), SDBPlayer.F("")).replaceAll(API.unscramble(""), TextUtils.resolveAlias(itemName)));

        meta.setLore(lore);
        baseItemStack.setItemMeta(meta);

        return ItemCatalog.ItemDecorator.decorate(baseItemStack, itemName, new Object[]{SDBPlayer.F("")});
    }

    @Override
    public void ikBenEenVreetzak() {}

}
