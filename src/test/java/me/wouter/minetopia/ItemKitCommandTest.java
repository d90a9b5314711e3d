package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.wouter.minetopia.bank.command.ItemKitCommand;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The kit is switched on and off under the main config's erased key "". The sub-command word is "" too, so an empty
// first argument always switches.
class ItemKitCommandTest extends PluginTestBase {

    @Test
    void theKitIsSwitchedOnAndOff() {
        Player alice = server.join("alice");

        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertTrue(Main.plugin.getConfig().getBoolean(""));
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertFalse(Main.plugin.getConfig().getBoolean(""));
        assertEquals(Arrays.asList("true", "false"), alice.getMessages());
    }

    @Test
    void aSwitchedOffKitAMissingAmountAndAWrongAmountAreRefused() {
        Player alice = server.join("alice");
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"5"});
        assertEquals(Arrays.asList(""), alice.getMessages());

        Main.plugin.getConfig().set("", true);
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        new ItemKitCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"five"});
        assertEquals(Arrays.asList("", "", ""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));
        assertTrue(Main.plugin.getConfig().getBoolean(""));
    }
}
