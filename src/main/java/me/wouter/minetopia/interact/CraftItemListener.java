/*
 * Blocks crafting for players who are in worlds listed in the world configuration: it puts a
 * placeholder menu item in the result slot and cancels the event. A boolean in the plugin config
 * turns the check off completely, and players with a permission are let through.
 */
package me.wouter.minetopia.interact;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class CraftItemListener implements Listener, FrikandelBroodje {

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onCraftItem(CraftItemEvent event) {
        // When this config boolean is true, the handler returns before any other check, so no
        // crafting is blocked anywhere.
        if (Main.plugin.getConfig().getBoolean(API.F("")))
            return;
        if (event.getWhoClicked().hasPermission(SDBPlayer.F(""))) return; // Admin bypass
        if (Main.worldConfig.getConfig().contains(event.getWhoClicked().getWorld().getName())) { // Staat de speler in een wereld waarin deze feature doorgevoerd moet worden?
            // The result is replaced before the event is cancelled, so the output slot shows the
            // placeholder and not the recipe's item.
            event.getInventory().setResult(MenuItems.noCraft.createItem()); // Set nep result
            event.setCancelled(true); // Event cancellen
        }
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public CraftItemListener() {
    }
}
