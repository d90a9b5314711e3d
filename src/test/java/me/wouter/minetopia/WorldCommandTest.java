package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands3.WorldCommand;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The world command. Every sub-command word is "": one argument lists the worlds, two toggle a world's setting, three
// or more register one (unregistering and the settings of three arguments are shadowed). A world's settings are all
// kept under its name alone (their keys are erased), and registering leaves it true, as it is stored here: the
// registering itself cannot be reached (see the report). Every message is "", so each value put into it goes between
// every character of the text so far.
class WorldCommandTest extends PluginTestBase {

    @Test
    void theRegisteredWorldsAreListedWithTheirPlayerCounts() {
        Player alice = server.join("alice");
        server.join("bob");

        new WorldCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // Set directly: the config entry alone is what makes a world registered.
        Main.worldSettings.getConfig().set("world", true);
        new WorldCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // There are three messages over both calls; the world's line carries 2, as alice and bob
        // are both in it.
        assertEquals(Arrays.asList("", "", "2w2o2r2l2d2"), alice.getMessages());
    }

    @Test
    void aRegisteredWorldsSettingIsToggledButAnUnknownWorldIsRefused() {
        Player alice = server.join("alice");
        Main.worldSettings.getConfig().set("world", true);

        // Each toggle flips the stored value and answers with it: false, then true.
        new WorldCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "world"});
        assertFalse(Main.worldSettings.getConfig().getBoolean("world"));
        new WorldCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "world"});
        assertTrue(Main.worldSettings.getConfig().getBoolean("world"));
        new WorldCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "mars"});
        assertFalse(Main.worldSettings.getConfig().contains("mars"));
        // These are false and true, each with world woven between their characters; the last
        // message refuses mars.
        assertEquals(Arrays.asList("worldfworldaworldlworldsworldeworld", "worldtworldrworlduworldeworld", ""),
                alice.getMessages());
    }

    @Test
    void registeringRefusesAWorldAlreadyRegisteredAndAnUnknownOneAndTheUsageIsGiven() {
        Player alice = server.join("alice");
        Main.worldSettings.getConfig().set("world", true);

        // the words are joined with an erased separator and the last character, the separator's place, is dropped
        new WorldCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "world", "s"});
        // the answer to an unknown world names the server's worlds
        new WorldCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "mars", "s"});
        // No arguments give the usage.
        new WorldCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Arrays.asList("", "world", ""), alice.getMessages());
        // Neither refused attempt added a key.
        assertEquals(Collections.singleton("world"), Main.worldSettings.getConfig().getKeys(false));
    }

    // Registering a world shows its online players their prefix and colour (both the player data's "") in their
    // name; a player in another world is left as it was.
    @Test
    void registeringAWorldRefreshesTheNamesOfThePlayersInIt() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // Bob is moved to mars first, so registering alice's world must leave him alone.
        bob.teleport(new Location(server.createWorld("mars"), 0, 64, 0));
        // Prefix and colour share this key, so alice's name gains §a twice.
        PlayerData.setString(alice, "", "&a");
        PlayerData.setString(bob, "", "&a");

        new WorldCommand().registerWorld(alice.getWorld().getName());
        assertEquals("\u00a7a\u00a7aalice", alice.getDisplayName());
        assertEquals("bob", bob.getDisplayName());
    }
}
