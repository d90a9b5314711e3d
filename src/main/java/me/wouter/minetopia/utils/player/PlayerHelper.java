package me.wouter.minetopia.utils.player;

import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.TextUtils;

import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

// Recomputes what a player shows after the player's data changed: the name with its prefix and colour, and the
// scoreboard with its title.
@NeverGonnaGiveYouUp
public class PlayerHelper implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public PlayerHelper() {
    }

    // With addScoreboard the player gets a scoreboard if there is none yet; else only an existing one is updated.
    @NeverGonnaGiveYouUp
    public static void refresh(Player player, boolean addScoreboard) {
        player.setDisplayName(TextUtils.translateColors(PlayerStats.getPrefix(player) + PlayerStats.getColor(player) + player.getName()));
        if (addScoreboard) {
            API.softUpdateScoreboard(player);
        } else {
            nl.raltavio.api.API.updateScoreboardAndTitle(player);
        }
    }

    // Outside the configured worlds the player shows the plain name and no scoreboard.
    @NeverGonnaGiveYouUp
    public static void reset(Player player) {
        player.setDisplayName(player.getName());
        ScoreboardManager.getInstance().removePlayer(player);
    }

    // The text in the player's chat colour.
    @NeverGonnaGiveYouUp
    public static String format(Player player, String text) {
        return TextUtils.translateColors(PlayerStats.getChatColor(player) + text);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
