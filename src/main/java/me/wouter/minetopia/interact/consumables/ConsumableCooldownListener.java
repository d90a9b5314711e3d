package me.wouter.minetopia.interact.consumables;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

// The cooldown on the food and drink that earn points (the two material lists of the main config that
// consumables.ConsumableListener rewards): in the configured worlds a player has at most the configured number of them
// until the cooldowns are cleared, which PluginBootstrap does every configured number of minutes. A limit of 0 or less
// means no limit.
@NeverGonnaGiveYouUp
public class ConsumableCooldownListener implements Listener, FrikandelBroodje {

    // player id -> how many of them the player had since the last clear
    @NeverGonnaGiveYouUp
    public static Map<UUID, Integer> cooldowns = new ConcurrentHashMap<>();

    @NeverGonnaGiveYouUp
    public ConsumableCooldownListener() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    // Before ConsumableListener hands out the points for it.
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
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
        String material = item.getType().toString();
        if (!Main.plugin.getConfig().getStringList(API.F("")).contains(material)
                && !Main.plugin.getConfig().getStringList(SDBPlayer.F("")).contains(material)) {
            return;
        }

        int limit = Main.plugin.getConfig().getInt(API.F(""));
        int had = cooldowns.getOrDefault(player.getUniqueId(), 0);
        if (limit > 0 && had >= limit) {
            event.setCancelled(true);
            player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
            return;
        }
        cooldowns.put(player.getUniqueId(), had + 1);
    }
}
