package me.wouter.minetopia.interact.consumables;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

// Eating or drinking, in a configured world, a material of the main config's list of lasting consumables gives the
// player its effects for the configured hours of play (kept with the player's values, counted down and renewed by
// ConsumableEffects); another one tops the hours up to that again, it never shortens them. What the other consumables
// do is consumables.ConsumableListener's.
@NeverGonnaGiveYouUp
public class ConsumeListener implements Listener, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ConsumeListener() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    // Only what is really eaten: after the cooldown and anything else that may refuse it.
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    @NeverGonnaGiveYouUp
    public void onItemConsume(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        if (item == null || item.getType() == null) {
            return;
        }
        if (!Main.worldSettings.getConfig().getKeys(false).contains(player.getWorld().getName())) {
            return;
        }
        if (!Main.plugin.getConfig().getStringList(SDBPlayer.F("")).contains(item.getType().toString())) {
            return;
        }
        int hours = Main.plugin.getConfig().getInt(SDBPlayer.F(""));
        if (hours <= 0 || ConsumableEffects.getHoursLeft(player) >= hours) {
            return;
        }

        PlayerData.setInt(player, SDBPlayer.F(""), hours);
        player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), String.valueOf(hours)));
        ConsumableEffects.refresh(player);
    }
}
