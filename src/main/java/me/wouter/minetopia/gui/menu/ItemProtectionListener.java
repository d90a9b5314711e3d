/*
 * Stops players whose name is a key in Main.lockedPlayers from changing hotbar slot or dropping
 * items. When any other player drops an item, it is deleted if its display name equals that
 * player's message from Messages or contains both of two marker strings.
 */
package me.wouter.minetopia.gui.menu;

import me.wouter.minetopia.Main;

import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ItemProtectionListener implements Listener, FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public ItemProtectionListener() {
    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onItemHeld(PlayerItemHeldEvent event) {
        // Locked players are looked up by name, not by UUID.
        if (Main.lockedPlayers.containsKey(event.getPlayer().getName()))
            event.setCancelled(true);
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onItemDrop(PlayerDropItemEvent event) {
        if (Main.lockedPlayers.containsKey(event.getPlayer().getName())) {
            // Cancelling keeps the item in the locked player's inventory, and the return skips the
            // display-name check.
            event.setCancelled(true);
            return;
        }
        ItemStack itemStack = event.getItemDrop().getItemStack();
        if (itemStack.getItemMeta().hasDisplayName()) {
            String displayName = itemStack.getItemMeta().getDisplayName();
            if (displayName.equals(Messages.get(event.getPlayer(), SDBPlayer.F("")))
                    ||
                    (displayName.contains(wouter.is.cool.SDBPlayer.F("")) && displayName.contains(SDBPlayer.F("")))) {
                // The drop itself is not cancelled, so removing the dropped entity takes the item
                // out of the game entirely.
                event.getItemDrop().remove();
            }
        }
    }
}
