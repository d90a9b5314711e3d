/*
 * Pairs a Bukkit inventory with the offline player it belongs to, so code handling the inventory's
 * holder can read both back.
 */
package me.wouter.minetopia.utils.reset;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ResetMenuHolder implements InventoryHolder, FrikandelBroodje {
    @Override
    @NeverGonnaGiveYouUp
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * getInventory returns this package-private field as is; nothing in this class assigns it, so
     * it stays null unless code in the same package sets it.
     */
    @NeverGonnaGiveYouUp
    Inventory inventory;

    @NeverGonnaGiveYouUp
    public ResetMenuHolder(OfflinePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public OfflinePlayer getOwner() {
        return owner;
    }

    @NeverGonnaGiveYouUp
    OfflinePlayer owner;
}
