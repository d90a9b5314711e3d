package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands.TrustCommand;
import me.wouter.minetopia.commands3.PlayerCommand;
import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.holder.StringListHolder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

// The commands that open a menu about a player, or an empty one. Every message is "", so each value put into it goes
// between every character of the text so far; every sub-command word is "" too.
class PlayerMenuCommandsTest extends PluginTestBase {

    @Test
    void theRewardCommandOpensAPlayersRewardMenuWhenTheEconomyIsOn() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");

        // With the economy setting off, a name opens nothing and gets one message.
        new me.wouter.minetopia.commands.InventoryCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertNull(alice.getOpenInventory());
        // The main config's "" key switches the economy on.
        Main.plugin.getConfig().set("", true);
        // Even with the economy on, no argument gets the usage and opens nothing.
        new me.wouter.minetopia.commands.InventoryCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertNull(alice.getOpenInventory());
        // Only the economy on together with a name opens the 36-slot (four-row) menu held for that
        // player.
        new me.wouter.minetopia.commands.InventoryCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(36, menu.getSize());
        assertSame(bob, ((MenuHolder) menu.getHolder()).getPlayer());
        // In order: the economy-off reply, the usage, and bob's name for the opened menu.
        assertEquals(Arrays.asList("", "", "bob"), alice.getMessages());
    }

    @Test
    void theEmptyInventoryCommandOpensThreeEmptyRowsForAPlayerOnly() {
        Player alice = server.join("alice");

        // This command opens three rows with every slot empty, and sends one message.
        new me.wouter.minetopia.commands3.InventoryCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(27, menu.getSize());
        for (int slot = 0; slot < 27; slot++) {
            assertNull(menu.getItem(slot));
        }
        assertEquals(Collections.singletonList(""), alice.getMessages());

        int logged = log.size();
        // The console cannot hold an inventory, so it is answered in the log instead.
        new me.wouter.minetopia.commands3.InventoryCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }

    @Test
    void thePlayerCommandOpensAnOnlinePlayersStatsAndRefusesAnUnknownOne() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");

        new PlayerCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(9, menu.getSize());
        assertSame(bob, ((MenuHolder) menu.getHolder()).getPlayer());
        // The menu is closed first so the later null shows that neither refusal opened one.
        alice.closeInventory();
        new PlayerCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"nobody"});
        new PlayerCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertNull(alice.getOpenInventory());
        // The messages are bob's name, the reply to the unknown player, then the usage.
        assertEquals(Arrays.asList("bob", "", ""), alice.getMessages());
    }

    // An admin's two arguments always reset the player's trust list to the nine numbered slots and six erased ones;
    // three always give the usage line back, as every trust starts with the erased prefix it refuses, so adding or
    // removing one cannot be reached. The menu shows the list, each number once, after the one erased entry.
    @Test
    void anAdminResetsAPlayersTrustListAndThePlayerSeesItInTheMenu() {
        Player alice = server.join("alice");
        alice.setOp(true);
        Player bob = server.join("bob");

        // The reset list holds the numbers 1 to 9 followed by six erased entries.
        new TrustCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "", "", "", "", ""),
                PlayerData.getStringList(bob, ""));
        new TrustCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob", "x"});
        new TrustCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"x", "bob"});
        // Replies in order: the reset, the three-argument call with both values, and a first word
        // other than the erased one.
        assertEquals(Arrays.asList("bob", "bobx", ""), alice.getMessages());

        // without the permission, arguments open the menu as none do
        new TrustCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        Inventory menu = bob.getOpenInventory().getTopInventory();
        assertEquals(27, menu.getSize());
        assertEquals(Arrays.asList("", "1", "2", "3", "4", "5", "6", "7", "8", "9"), ((StringListHolder) menu.getHolder()).getItems());
        // Opening the menu also writes the shown list back, so the stored list loses its five
        // duplicate erased entries.
        assertEquals(Arrays.asList("", "1", "2", "3", "4", "5", "6", "7", "8", "9"), PlayerData.getStringList(bob, ""));
        // The erased entry is black at slot 0 and each number is white. With ten entries, slot 10
        // stays empty.
        assertEquals(Material.BLACK_TERRACOTTA, menu.getItem(0).getType());
        assertEquals("", menu.getItem(0).getItemMeta().getDisplayName());
        assertEquals(Material.WHITE_TERRACOTTA, menu.getItem(9).getType());
        assertEquals("9", menu.getItem(9).getItemMeta().getDisplayName());
        assertNull(menu.getItem(10));
        assertEquals(Collections.emptyList(), bob.getMessages());

        // the console has no menu to open and is answered instead
        int logged = log.size();
        new TrustCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }
}
