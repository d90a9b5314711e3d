package me.plugin.player.data;

import java.util.UUID;

import me.wouter.minetopia.utils.player.PlayerHelper;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// Recomputes what the player of a player-data key shows, as PlayerHelper does, once that player is online.
@NeverGonnaGiveYouUp
public class PlayerDataRefresher implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerDataRefresher() {
    }

    @NeverGonnaGiveYouUp
    public static void refresh(String key) {
        UUID uniqueId;
        try {
            uniqueId = UUID.fromString(key);
        } catch (IllegalArgumentException e) {
            return;
        }
        Player player = Bukkit.getPlayer(uniqueId);
        if (player != null) {
            PlayerHelper.refresh(player, true);
        }
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
