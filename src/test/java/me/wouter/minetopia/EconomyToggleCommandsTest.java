/*
 * Runs the punishment-mark and scoreboard commands. Marks are read back from the punishment store
 * by player UUID, and subscriptions from the scoreboard manager's map. Each test therefore checks
 * the stored state as well as the messages sent.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.economy.commands.TogglePlayerCommand;
import me.wouter.minetopia.economy.commands.ToggleSubscriptionCommand;
import me.wouter.minetopia.scoreboard.ScoreboardManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import wouter.is.cool.storage.PunishmentStore;

// The toggle commands. Every sub-command word is "": an admin's two arguments always mark a player, one argument
// always clears the sender's own mark. The scoreboard is switched on by the config's erased key.
class EconomyToggleCommandsTest extends PluginTestBase {

    @Test
    void anAdminMarksAPlayerOnceAndAPlayerClearsTheirOwnMark() {
        Player alice = server.join("alice");
        alice.setOp(true);
        Player bob = server.join("bob");

        new TogglePlayerCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        // Marking bob a second time adds no second entry, though each call still answers with his
        // name.
        new TogglePlayerCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        assertTrue(PunishmentStore.getInstance().hasRecord(bob.getUniqueId()));
        // The record's list is found under bob's UUID joined to the erased suffix, and it holds
        // one entry.
        assertEquals(Collections.singletonList(""), PunishmentStore.getInstance().getConfig().getStringList(bob.getUniqueId() + ""));
        assertEquals(Arrays.asList("bob", "bob"), alice.getMessages());

        // bob's single argument clears his own mark, so the record is removed.
        new TogglePlayerCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {""});
        assertFalse(PunishmentStore.getInstance().hasRecord(bob.getUniqueId()));
        assertEquals(Collections.singletonList(""), bob.getMessages());
    }

    @Test
    void clearingWithoutAMarkAndMissingArgumentsAreAnswered() {
        Player bob = server.join("bob");
        // Clearing with no mark, calling with no argument, and a non-op's two arguments are each
        // answered once.
        new TogglePlayerCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {""});
        new TogglePlayerCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[0]);
        new TogglePlayerCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {"", "alice"});
        assertEquals(Arrays.asList("", "", ""), bob.getMessages());
        // The refused admin form leaves alice without a record.
        assertFalse(PunishmentStore.getInstance().hasRecord(server.getOfflinePlayer("alice").getUniqueId()));
    }

    @Test
    void aPlayerSwitchesTheirScoreboardAndAnAdminAnotherPlayers() {
        // A scoreboard needs both the config switch on and the player's world set true in the
        // world settings.
        Main.plugin.getConfig().set("", true);
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.worldSettings.getConfig().set(alice.getWorld().getName(), true);

        new ToggleSubscriptionCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertTrue(ScoreboardManager.getInstance().scoreboards.containsKey(alice.getUniqueId()));
        // The same call first adds alice's board and then removes it, so it toggles.
        new ToggleSubscriptionCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertFalse(ScoreboardManager.getInstance().scoreboards.containsKey(alice.getUniqueId()));

        alice.setOp(true);
        // As an op, a name argument toggles bob's board instead of her own.
        new ToggleSubscriptionCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertTrue(ScoreboardManager.getInstance().scoreboards.containsKey(bob.getUniqueId()));
        assertEquals(Arrays.asList("", "", ""), alice.getMessages());
    }

    @Test
    void theScoreboardSwitchIsRefusedWhenOffOutsideTheWorldsWithoutPermissionAndForAnUnknownPlayer() {
        Player alice = server.join("alice");
        // The cases tried are the switch off, alice's world not enabled, another player named
        // without permission, and an unknown name.
        new ToggleSubscriptionCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Main.plugin.getConfig().set("", true);
        new ToggleSubscriptionCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Player bob = server.join("bob");
        new ToggleSubscriptionCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        alice.setOp(true);
        new ToggleSubscriptionCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"nobody"});
        assertEquals(Arrays.asList("", ChatColor.RED.toString(), ""), alice.getMessages());
        // None of the four calls created a board for either player.
        assertFalse(ScoreboardManager.getInstance().scoreboards.containsKey(alice.getUniqueId()));
        assertFalse(ScoreboardManager.getInstance().scoreboards.containsKey(bob.getUniqueId()));
    }
}
