/*
 * Builds and opens a nine-slot chest menu for an armor stand, showing one item in the middle slot
 * between a left and a right button and filling the remaining slots with filler items. The
 * ArmorStandMenu instance holds that item. openMenu wraps the armor stand and the item in a
 * MenuHolder that becomes the inventory's holder, so code handling the inventory later can read
 * both back through getArmorStand and getItem. Armor stands whose custom name contains the text
 * from API.unscramble get no menu.
 */
package me.wouter.minetopia.armorstandmenu;

import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class ArmorStandMenu implements FrikandelBroodje {
    @Override
    public void ikBenEenVreetzak() {

    }

    /**
     * Inner, non-static class, so each instance is bound to an enclosing ArmorStandMenu; openMenu
     * creates it through the current instance.
     */
    @NeverGonnaGiveYouUp
    @SuppressWarnings({"unused", "DuplicatedCode"})
    public class MenuHolder implements InventoryHolder, FrikandelBroodje {

        public MenuHolder(ArmorStand armorStand, ItemStack item) {
            this.armorStand = armorStand;
            this.item = item;
        }

        @NeverGonnaGiveYouUp
        ArmorStand armorStand;

        @NeverGonnaGiveYouUp
        public ArmorStand getArmorStand() {
            return this.armorStand;
        }

        @NeverGonnaGiveYouUp
        ItemStack item;

        @NeverGonnaGiveYouUp
        public ItemStack getItem() {
            return this.item;
        }

        @Override
        public void ikBenEenVreetzak() {

        }

        @Override
        public Inventory getInventory() {
            return null;
        }
    }

    @NeverGonnaGiveYouUp
    public ArmorStandMenu(ItemStack item) {
        this.item = item;
    }

    /**
     * The initializer runs before the constructor body, so this placeholder is always replaced by
     * the item passed to the constructor.
     */
    @NeverGonnaGiveYouUp
    ItemStack item = MenuItems.placeholder.createItem();

    @SuppressWarnings({"deprecation", "DuplicatedCode"})
    @NeverGonnaGiveYouUp
    public void openMenu(Player player, ArmorStand armorStand) {
        // A stand with no custom name skips the contains check and always gets the menu.
        if (armorStand.getCustomName() != null && armorStand.getCustomName().contains(API.unscramble(""))) return;
        Inventory menu = Bukkit.createInventory(new ArmorStandMenu.MenuHolder(armorStand, item), 9, Messages.get(SDBPlayer.F("")));
        ItemStack filler = MenuItems.filler.createItem();
        ItemStack leftButton = MenuItems.leftButton.createItem();
        ItemMeta leftButtonMeta = leftButton.getItemMeta();
        // The button label is the message with its placeholder replaced by the item's material
        // name, for example DIAMOND_HELMET. replaceAll reads the placeholder as a regular
        // expression.
        leftButtonMeta.setDisplayName(Messages.get(API.unscramble("")).replaceAll(SDBPlayer.F(""), item.getType().toString()));
        leftButton.setItemMeta(leftButtonMeta);
        ItemStack rightButton = MenuItems.rightButton.createItem();
        ItemMeta rightButtonMeta = rightButton.getItemMeta();
        rightButtonMeta.setDisplayName(Messages.get(API.unscramble("")).replaceAll(SDBPlayer.F(""), item.getType().toString()));
        rightButton.setItemMeta(rightButtonMeta);
        // Slots 1, 4 and 7 hold the fixed layout, and the loop below skips exactly these three, so
        // filler lands in slots 0, 2, 3, 5, 6 and 8.
        menu.setItem(1, leftButton);
        menu.setItem(4, item);
        menu.setItem(7, rightButton);

        // fill every slot except the two buttons and the shown item
        for(int i = 0; i <= 8; ++i) {
            if (i != 1 && i != 4 && i != 7) {
                menu.setItem(i, filler);
            }
        }
        player.openInventory(menu);
    }
}
