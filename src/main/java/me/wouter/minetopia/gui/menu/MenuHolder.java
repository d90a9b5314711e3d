/*
 * Acts as the holder of the menu inventories and stores the target player passed in. getInventory
 * returns null, so the stored player, read through getPlayer, is the only data it carries.
 */
package me.wouter.minetopia.gui.menu;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class MenuHolder implements InventoryHolder, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    OfflinePlayer player;

    @Override
    public void ikBenEenVreetzak() {}

    @Override
    @NeverGonnaGiveYouUp
    public Inventory getInventory() {
        return null;
    }

    @NeverGonnaGiveYouUp
    public OfflinePlayer getPlayer() {
        return this.player;
    }

    @NeverGonnaGiveYouUp
    public MenuHolder(OfflinePlayer player) {
        this.player = player;
    }

}
