package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.wouter.minetopia.armorstandmenu.VersionMenu;
import me.wouter.minetopia.commands3.StaffChatCommand;
import me.wouter.minetopia.interact.ChatFormatListener;
import me.wouter.minetopia.scoreboard.ScoreboardManager;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Joining, leaving and changing worlds (interact.ConnectionListener, WorldChangeListener): in the configured worlds
// a player has the scoreboard, elsewhere the plain name and none. The scoreboard's switch and its lines are the main
// config's erased key "" (its own value and its default).
class WorldAndConnectionTest extends PluginTestBase {

    World home;

    @BeforeEach
    void scoreboardOn() {
        // These sets are static and would keep entries from an earlier test.
        StaffChatCommand.staffChatToggled.clear();
        VersionMenu.versionsByPlayer.clear();
        Main.plugin.getConfig().set("", true);
        Main.plugin.getConfig().addDefault("", Arrays.asList("Minetopia", "<Speler>"));
        // The first world is where joining players arrive.
        home = server.getWorlds().get(0);
    }

    boolean hasScoreboard(Player player) {
        return ScoreboardManager.getInstance().scoreboards.containsKey(player.getUniqueId());
    }

    // ConnectionListener: a player joining a configured world gets the scoreboard; on quitting it goes, with what the
    // plug-in kept about the player (staff chat, chosen version, chat format). A player joining elsewhere gets none.
    @Test
    void aJoiningPlayerGetsTheScoreboardAndLosesItAndTheirStateOnQuitting() {
        Player bob = server.join("bob");
        // Bob joins before any world is configured, so he gets neither scoreboard nor prefix.
        assertFalse(hasScoreboard(bob));
        assertEquals("bob", bob.getDisplayName());

        Main.worldSettings.getConfig().set(home.getName(), true);
        Player alice = server.join("alice");
        assertTrue(hasScoreboard(alice));
        StaffChatCommand.staffChatToggled.add(alice.getUniqueId());
        // Any version will do; only the entry's presence is checked.
        VersionMenu.versionsByPlayer.put(alice.getUniqueId(), nl.raltavio.api.enums.MinetopiaVersion.values()[0]);
        ChatFormatListener.cache.put(alice.getUniqueId(), "format");

        server.quit("alice");
        // Alice's object still gives her UUID after she has quit.
        assertFalse(hasScoreboard(alice));
        assertFalse(StaffChatCommand.staffChatToggled.contains(alice.getUniqueId()));
        assertFalse(VersionMenu.versionsByPlayer.containsKey(alice.getUniqueId()));
        assertFalse(ChatFormatListener.cache.containsKey(alice.getUniqueId()));
    }

    // WorldChangeListener: going to a world not configured takes the scoreboard and the name's prefix away; coming
    // back gives the scoreboard again, and the sender's chat format is looked up anew.
    @Test
    void leavingTheConfiguredWorldsTakesTheScoreboardAwayAndComingBackGivesItAgain() {
        Main.worldSettings.getConfig().set(home.getName(), true);
        Player alice = server.join("alice");
        // A prefix is set by hand to show that leaving strips the name back to plain.
        alice.setDisplayName("Mayor alice");

        alice.teleport(new Location(server.createWorld("other"), 0, 64, 0));
        assertFalse(hasScoreboard(alice));
        assertEquals("alice", alice.getDisplayName());

        // Put in just before returning, to show that the world change drops it.
        ChatFormatListener.cache.put(alice.getUniqueId(), "format");
        alice.teleport(new Location(home, 0, 64, 0));
        assertTrue(hasScoreboard(alice));
        assertFalse(ChatFormatListener.cache.containsKey(alice.getUniqueId()));
    }
}
