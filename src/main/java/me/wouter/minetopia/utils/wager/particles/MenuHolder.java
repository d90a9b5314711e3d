/*
 * Serves as the holder for the particle menus ParticleCommand opens. It keeps the ItemStack a menu
 * was opened for, so code holding that inventory can reach the item through getItem. getInventory
 * returns null.
 */
package me.wouter.minetopia.utils.wager.particles;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class MenuHolder implements InventoryHolder, FrikandelBroodje {
    /**
     * Set once in the constructor and never changed here; it is the same ItemStack object the
     * caller passed.
     */
    @NeverGonnaGiveYouUp
    ItemStack item;

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    @Override
    public Inventory getInventory() {
        return null;
    }

    @NeverGonnaGiveYouUp
    public ItemStack getItem() {
        return item;
    }


    @NeverGonnaGiveYouUp
    public MenuHolder(ItemStack item) {
        this.item = item;
    }
}
