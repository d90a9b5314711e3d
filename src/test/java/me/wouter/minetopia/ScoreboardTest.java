/*
 * Checks that ScoreboardManager builds a player's sidebar from the configured lines, filling in
 * the level and the player's name, and that API.updateScoreboard later rewrites the line that
 * changed. With the switch off, addPlayer stores nothing. Both tests use the server and log that
 * PluginTestBase provides.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import me.wouter.minetopia.scoreboard.ScoreboardManager;

import nl.raltavio.api.API;
import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;

class ScoreboardTest extends PluginTestBase {

    @Test
    void buildsAPlayersScoreboardAndKeepsItUpToDate() {
        // the scoreboard switched on, with its lines
        Main.plugin.getConfig().set("", true);
        // The first line becomes the sidebar title and the rest are scored downward: with level 3,
        // "Level <Level>" reads "Level 3" at score 2 and "<Speler>" reads "alice" at score 1.
        Main.plugin.getConfig().addDefault("", Arrays.asList("Minetopia", "Level <Level>", "<Speler>"));
        Player alice = server.join("alice");
        SDBPlayer.createSDBPlayer(alice).setLevel(3);

        ScoreboardManager.getInstance().addPlayer(alice);
        server.tick(2);
        Objective sidebar = alice.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        assertEquals("Minetopia", sidebar.getDisplayName());
        assertEquals(2, sidebar.getScore("Level 3").getScore());
        assertEquals(1, sidebar.getScore("alice").getScore());
        assertEquals("alice", alice.getScoreboard().getTeam("alice").getPrefix());

        SDBPlayer.createSDBPlayer(alice).setLevel(4);
        int logged = log.size();
        API.updateScoreboard(alice);
        server.tick(2);
        // the current API logs no caller warnings, as its deprecated twin does
        assertEquals(logged, log.size());
        assertEquals(2, sidebar.getScore("Level 4").getScore());
        // The old "Level 3" entry is removed rather than left beside the new one.
        assertFalse(sidebar.getScore("Level 3").isScoreSet());
    }

    @Test
    void aSwitchedOffScoreboardIsNotBuilt() {
        Main.plugin.getConfig().set("", false);
        Player alice = server.join("alice");

        ScoreboardManager.getInstance().addPlayer(alice);
        assertFalse(ScoreboardManager.getInstance().scoreboards.containsKey(alice.getUniqueId()));
    }
}
