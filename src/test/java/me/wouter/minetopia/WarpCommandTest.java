package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands3.WarpCommand;
import me.wouter.minetopia.utils.chests.guard.TeleportHandler;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The warp command. Every sub-command word is "", so one argument lists the warps, two put a warp on the free list or
// take it off (setting, using and removing a warp, of two arguments too, are shadowed by it) and three set a warp's
// cost. A warp's fields are all kept under its name alone (their keys are erased), so a warp is one value, the last
// written; the free list is kept under the erased key "" and is no warp. Every message is "", so each value put into
// it goes between every character of the text so far.
class WarpCommandTest extends PluginTestBase {

    @Test
    void costsAreStoredAndTheWarpsListedWithThem() {
        Player alice = server.join("alice");
        FileConfiguration warps = TeleportHandler.getConfig().getConfig();

        // Names are stored in upper case: "home" lands under HOME.
        new WarpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "home", "5"});
        new WarpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "shop", "12"});
        assertEquals(5, warps.getInt("HOME"));
        assertEquals(12, warps.getInt("SHOP"));
        // With its cost set, home is a known warp, so this puts it on the free list and answers
        // HOME.
        new WarpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "home"});
        new WarpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // The first two messages answer the costs and HOME answers the free list; the listing then
        // sends one line and each warp again, in the order they were set.
        assertEquals(Arrays.asList("5H5O5M5E5", "12S12H12O12P12", "HOME", "", "5H5O5M5E5", "12S12H12O12P12"),
                alice.getMessages());
    }

    @Test
    void aWarpGoesOnTheFreeListAndOffAgainButAnUnknownOneIsRefused() {
        Player alice = server.join("alice");
        FileConfiguration warps = TeleportHandler.getConfig().getConfig();
        // Giving HOME a cost makes it a known warp, which the free list accepts.
        warps.set("HOME", 5);

        new WarpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "home"});
        assertEquals(Collections.singletonList("HOME"), warps.getStringList(""));
        new WarpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "home"});
        assertEquals(Collections.emptyList(), warps.getStringList(""));
        new WarpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "nowhere"});
        new WarpCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.emptyList(), warps.getStringList(""));
        // HOME answers both adding and removing; the last two lines answer the unknown warp and
        // the empty command.
        assertEquals(Arrays.asList("HOME", "HOME", "", ""), alice.getMessages());
    }
}
