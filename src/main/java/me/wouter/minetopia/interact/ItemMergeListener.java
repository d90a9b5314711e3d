package me.wouter.minetopia.interact;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemMergeEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ItemMergeListener implements Listener, FrikandelBroodje {

    @EventHandler
    @NeverGonnaGiveYouUp
    public void onItemMerge(ItemMergeEvent event) {
        // The value is read from the config on every merge rather than being cached in the
        // listener.
        if (Main.plugin.getConfig().getBoolean(SDBPlayer.F(""))) // Staat item merge uit?
            event.setCancelled(true); // Dan cancellen
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public ItemMergeListener() {
    }
}
