package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import me.wouter.minetopia.command.LootCrateCommand;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// Opening a crate cannot be reached: LootCrateManager reads the crate's section, which nothing writes since the "."
// before the item numbers was erased, and stops on a NullPointerException. What works is the command's refusals.
class LootCrateTest extends PluginTestBase {

    @Test
    void anUnknownCrateOrAMissingArgumentIsRefused() {
        Player alice = server.join("alice");

        // "golden" names no crate, and a lone argument is too few; each gets one "" reply.
        new LootCrateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "golden"});
        new LootCrateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(Arrays.asList("", ""), alice.getMessages());
        // Neither opens an inventory.
        assertNull(alice.getOpenInventory());
    }
}
