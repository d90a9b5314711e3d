package me.plugin.player.data;

import me.wouter.minetopia.utils.player.PlayerHelper;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// Recomputes what the online players of a world show, as PlayerHelper does; WorldCommand hands it each world it keeps.
@NeverGonnaGiveYouUp
public class PlayerDataRefresher implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerDataRefresher() {
    }

    @NeverGonnaGiveYouUp
    public static void refresh(String worldName) {
        World world = Bukkit.getWorld(worldName);
        if (world == null) {
            return;
        }
        for (Player player : world.getPlayers()) {
            PlayerHelper.refresh(player, true);
        }
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
