package nl.raltavio.api;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;

// The API other plug-ins call; it hands on to its deprecated twin wouter.is.cool.API.
@NoObf
public class API {

    public static void updateScoreboard(Player player) {
        wouter.is.cool.API.updateScoreboard(player);
    }

    public static void updateScoreboardTitle(Player player) {
        wouter.is.cool.API.updateScoreboardTitle(player);
    }

    public static void updateScoreboardAndTitle(Player player) {
        updateScoreboard(player);
        updateScoreboardTitle(player);
    }

    public static void clearPlayerDataCache() {
        wouter.is.cool.API.clearPlayerDataCache();
    }
}
