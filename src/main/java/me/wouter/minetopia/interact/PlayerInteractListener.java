package me.wouter.minetopia.interact;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PlayerInteractListener implements Listener, FrikandelBroodje {

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Bukkit's getBoolean returns false for a missing key, so the check stays off unless the
        // key is set.
        if (!Main.plugin.getConfig().getBoolean(SDBPlayer.F("")))
            return; // Dit moet aangezet zijn
        // Both a block and an item must be present, so clicks in the air or with an empty hand are
        // never cancelled.
        if (event.getClickedBlock() != null && event.getItem() != null)
            if (MenuItems.restrictedBlock.getMaterial() == event.getClickedBlock().getType()) // Is het blok het restricted block?
                if (event.getItem().getType().toString().contains(SDBPlayer.F("")))
                    event.setCancelled(true); // Dan wordt het event gecancelled
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public PlayerInteractListener() {
    }
}
