package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import me.wouter.minetopia.scoreboard.ScoreboardManager;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;

import wouter.is.cool.API;

class ScoreboardTest extends PluginTestBase {

    @Override
    void prepare(File dataFolder) throws Exception {
        // the server owner has switched the scoreboard on
        dataFolder.mkdirs();
        Files.write(new File(dataFolder, "config.yml").toPath(), "'': true\n".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void buildsAPlayersScoreboardAndKeepsItUpToDate() {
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
        API.updateScoreboard(alice);
        server.tick(2);
        assertEquals(2, sidebar.getScore("Level 4").getScore());
        assertFalse(sidebar.getScore("Level 3").isScoreSet());

        // the updater started with the plug-in refreshes every scoreboard every 240 ticks
        SDBPlayer.createSDBPlayer(alice).setLevel(5);
        server.tick(240);
        assertTrue(sidebar.getScore("Level 5").isScoreSet());
    }

    @Test
    void aSwitchedOffScoreboardIsNotBuilt() {
        Main.plugin.getConfig().set("", false);
        Player alice = server.join("alice");

        ScoreboardManager.getInstance().addPlayer(alice);
        assertFalse(ScoreboardManager.getInstance().scoreboards.containsKey(alice.getUniqueId()));
    }
}
