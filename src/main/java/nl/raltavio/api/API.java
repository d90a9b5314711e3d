/*
 * Static entry points for other plug-ins. Each scoreboard update first checks that
 * ScoreboardManager is enabled and that the player's UUID has a scoreboard in its map. It then
 * asks the text formatter for fresh lines or a fresh title. A player without a scoreboard is
 * skipped silently.
 */
package nl.raltavio.api;

import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;

// The API other plug-ins call: the current form of the deprecated wouter.is.cool.API, without its caller warnings.
@NoObf
public class API {

    public static void updateScoreboard(Player player) {
        if (ScoreboardManager.getInstance().isEnabled() && ScoreboardManager.getInstance().scoreboards.containsKey(player.getUniqueId())) {
            ScoreboardManager.getInstance().scoreboards.get(player.getUniqueId()).updateLines(ScoreboardManager.getInstance().getTextFormatter().getLines(player));
        }
    }

    public static void updateScoreboardTitle(Player player) {
        if (ScoreboardManager.getInstance().isEnabled() && ScoreboardManager.getInstance().scoreboards.containsKey(player.getUniqueId())) {
            ScoreboardManager.getInstance().scoreboards.get(player.getUniqueId()).setTitle(ScoreboardManager.getInstance().getTextFormatter().getTitle(player));
        }
    }

    /**
     * Runs the lines first and then the title, and each call makes its own checks.
     */
    public static void updateScoreboardAndTitle(Player player) {
        updateScoreboard(player);
        updateScoreboardTitle(player);
    }

    /**
     * Empties the shared static PlayerData.cache and touches no scoreboard.
     */
    public static void clearPlayerDataCache() {
        PlayerData.cache.clear();
    }
}
