/*
 * Drives two commands straight through onCommand and checks what they store, say and open.
 * PlayerDataCommand switches a stored value for the named player and answers the sender each time.
 * The bank PlayerInfoCommand opens a 27-slot menu whose MenuHolder records whose data it shows. It
 * refuses a name that never played, and it answers the console in the log instead. The server, the
 * log and the stored data come from PluginTestBase.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.bank.command.PlayerDataCommand;
import me.wouter.minetopia.bank.command.PlayerInfoCommand;
import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

// Every player value is stored under the player's id alone (its erased key is ""), so the switch and the income share
// one value. With every sub-command word "", two arguments always switch.
class PlayerDataCommandsTest extends PluginTestBase {

    @Test
    void theDataCommandSwitchesAPlayersValueOnAndBackToZero() {
        Player alice = server.join("alice");
        server.join("bob");
        OfflinePlayer bob = server.getOfflinePlayer("bob");
        OfflinePlayer carol = server.getOfflinePlayer("carol");

        // Two different targets are switched on, so that the later check can show that switching
        // bob again leaves carol's value alone.
        new PlayerDataCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        new PlayerDataCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "carol"});
        assertTrue(PlayerData.getBoolean(bob, ""));
        assertTrue(PlayerData.getBoolean(carol, ""));

        // A second call for the same player turns the value back off. Read as a number, the shared
        // value is then 0.
        new PlayerDataCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        assertFalse(PlayerData.getBoolean(bob, ""));
        assertEquals(0, PlayerData.getInt(bob, ""));
        assertTrue(PlayerData.getBoolean(carol, ""));
        // Each call sends the sender one message carrying the target's name, in call order.
        assertEquals(Arrays.asList("bob", "carol", "bob"), alice.getMessages());
    }

    @Test
    void theDataCommandWithoutAPlayerGetsTheUsage() {
        Player alice = server.join("alice");
        // A single argument names no player, so the sender gets only the usage line and nothing is
        // stored, not even for the sender.
        new PlayerDataCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertFalse(PlayerData.getBoolean(alice, ""));
    }

    @Test
    void theInfoCommandOpensTheBankMenuOfTheSenderOrOfAKnownPlayer() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");

        // With no argument the sender's own menu opens.
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        // The menu is three rows of nine, with its three items in the middle row, two slots apart.
        assertEquals(27, menu.getSize());
        assertSame(alice, ((MenuHolder) menu.getHolder()).getPlayer());
        assertEquals(Material.IRON_INGOT, menu.getItem(11).getType());
        assertEquals(Material.GOLD_INGOT, menu.getItem(13).getType());
        assertEquals(Material.DIAMOND, menu.getItem(15).getType());

        // Naming an online player opens that player's menu instead. Neither opening sends a
        // message.
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertSame(bob, ((MenuHolder) alice.getOpenInventory().getTopInventory().getHolder()).getPlayer());
        assertEquals(Collections.emptyList(), alice.getMessages());
    }

    @Test
    void theInfoCommandRefusesAPlayerWhoNeverPlayed() {
        Player alice = server.join("alice");
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"nobody"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        // No menu was opened for the unknown name.
        assertNull(alice.getOpenInventory());

        // The console cannot open a menu, so its answer goes to the log. The size is taken first
        // so that only the new entries are compared.
        int logged = log.size();
        new PlayerInfoCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }
}
