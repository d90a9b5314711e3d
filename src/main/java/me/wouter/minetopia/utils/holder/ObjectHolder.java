/*
 * Marks a Bukkit inventory with any object, which can later be read back through getTarget. The
 * holder supplies no inventory of its own, and getInventory returns null.
 */
package me.wouter.minetopia.utils.holder;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ObjectHolder implements InventoryHolder, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    Object target;

    @NeverGonnaGiveYouUp
    @Override
    public Inventory getInventory() {
        return null;
    }


    @NeverGonnaGiveYouUp
    public ObjectHolder(Object target) {
        this.target = target;
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public Object getTarget() {
        return target;
    }
}
