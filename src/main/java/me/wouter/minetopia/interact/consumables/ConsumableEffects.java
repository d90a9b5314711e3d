package me.wouter.minetopia.interact.consumables;

import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.ConfigDefaults;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

// The lasting effects of a consumable (see ConsumeListener): the player value under the erased key "" holds the hours
// of play they have left. PluginBootstrap counts them down once per played hour (tick) and renews the effects, the
// potion effects the main config lists, every 30 seconds while hours are left and the player is in a configured
// world (refresh); each renewal lasts a little longer than 30 seconds, so they hold without a break and wear off soon
// after the hours run out or the player leaves those worlds.
@NeverGonnaGiveYouUp
public class ConsumableEffects implements FrikandelBroodje {

    // a renewal outlasts the 30 seconds between two renewals by this many seconds
    @NeverGonnaGiveYouUp
    private static final int SECONDS = 35;

    @NeverGonnaGiveYouUp
    public ConsumableEffects() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    // One played hour less; the player is told when the last one is gone.
    @NeverGonnaGiveYouUp
    public static void tick(Player player) {
        int hours = getHoursLeft(player);
        // With no hours left, zero or below, nothing is counted down and no message is sent, so
        // the message can only come on the hour that reaches zero.
        if (hours <= 0) {
            return;
        }
        PlayerData.setInt(player, SDBPlayer.F(""), hours - 1);
        // Compared with the value just written, so the message goes out once, on the step from 1
        // to 0.
        if (hours - 1 == 0) {
            player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
        }
    }

    // Renews the effects while hours are left and the player is in a configured world.
    @NeverGonnaGiveYouUp
    public static void refresh(Player player) {
        if (getHoursLeft(player) <= 0) {
            return;
        }
        // Only worlds that are top-level keys of the world settings count; elsewhere nothing is
        // renewed and the effects run out.
        if (!Main.worldSettings.getConfig().getKeys(false).contains(player.getWorld().getName())) {
            return;
        }
        List<PotionEffect> effects;
        try {
            effects = ConfigDefaults.getPotionEffects(SDBPlayer.F(""), SECONDS);
        } catch (RuntimeException ex) {
            // an entry that is not "TYPE<separator>amplifier"
            Main.plugin.getLogger().warning(SDBPlayer.F("") + ex.getMessage());
            // One bad entry skips the whole renewal, not just that entry, and the warning comes
            // back on every renewal until the config changes.
            return;
        }
        for (PotionEffect effect : effects) {
            // An entry without a type is passed over instead of being handed to addPotionEffect.
            if (effect.getType() != null) {
                player.addPotionEffect(effect);
            }
        }
    }

    // The hours of play left on the player's consumable effects.
    @NeverGonnaGiveYouUp
    public static int getHoursLeft(Player player) {
        return PlayerData.getInt(player, SDBPlayer.F(""));
    }
}
