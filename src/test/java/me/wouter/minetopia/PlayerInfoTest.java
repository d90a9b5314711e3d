/*
 * Covers the menu PlayerInfoCommand and PlayerStatsMenu. With one argument the command puts a book
 * in the sender's first slot, and with a name it opens a 27-slot panel about that player. It does
 * either only in a world set to true in Main.worldSettings. openStatsMenu opens a one-row menu of
 * nine statistic items, and it reads statistics only while the target is online.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.gui.menu.PlayerInfoCommand;
import me.wouter.minetopia.gui.menu.PlayerStatsMenu;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class PlayerInfoTest extends PluginTestBase {

    @Test
    void theInfoCommandGivesItsItemAndOpensAnotherPlayersPanel() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // Enables alice's world. Without this the command refuses, as the next test shows.
        Main.worldSettings.getConfig().set(alice.getWorld().getName(), true);

        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // The book goes into hotbar slot 0.
        assertEquals(Material.BOOK, alice.getInventory().getItem(0).getType());

        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bob"});
        Inventory panel = alice.getOpenInventory().getTopInventory();
        assertEquals("bob", panel.getTitle());
        assertEquals(27, panel.getSize());
        assertSame(bob, ((MenuHolder) panel.getHolder()).getPlayer());
        // Slot 10 is a head owned by the target, slot 13 an ender pearl and slot 16 a barrier.
        assertEquals(bob, ((SkullMeta) panel.getItem(10).getItemMeta()).getOwningPlayer());
        assertEquals(Material.ENDER_PEARL, panel.getItem(13).getType());
        assertEquals(Material.BARRIER, panel.getItem(16).getType());
        // One message per call. The second one carries the target's name.
        assertEquals(Arrays.asList("", "bob"), alice.getMessages());
    }

    @Test
    void theInfoCommandRefusesOutsideTheWorldsAndForUnknownPlayers() {
        Player alice = server.join("alice");
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "alice"});
        // In a world that is not enabled, the sender gets only this refusal and no panel opens.
        assertEquals(Collections.singletonList("\u00a7c"), alice.getMessages());
        assertNull(alice.getOpenInventory());

        Main.worldSettings.getConfig().set(alice.getWorld().getName(), true);
        // Once the world is enabled, an unknown name adds a second message and still opens
        // nothing.
        new PlayerInfoCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "nobody"});
        assertEquals(Arrays.asList("\u00a7c", ""), alice.getMessages());
        assertNull(alice.getOpenInventory());
    }

    @Test
    void theStatsMenuShowsAnOnlinePlayersStatistics() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // The walking statistic counts centimetres, and this value feeds the lore of slot 5.
        bob.setStatistic(Statistic.WALK_ONE_CM, 250000);

        PlayerStatsMenu.openStatsMenu(alice, bob);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals("bob", menu.getTitle());
        // One row: each of the nine slots holds an item, with the barrier last.
        assertEquals(9, menu.getSize());
        assertSame(bob, ((MenuHolder) menu.getHolder()).getPlayer());
        assertEquals(Arrays.asList(Material.LEATHER_BOOTS, Material.GOLDEN_BOOTS, Material.WATER_BUCKET, Material.FEATHER,
                Material.LADDER, Material.DIAMOND_SWORD, Material.SKELETON_SKULL, Material.CLOCK, Material.BARRIER),
                Arrays.asList(menu.getItem(0).getType(), menu.getItem(1).getType(), menu.getItem(2).getType(),
                        menu.getItem(3).getType(), menu.getItem(4).getType(), menu.getItem(5).getType(),
                        menu.getItem(6).getType(), menu.getItem(7).getType(), menu.getItem(8).getType()));
        // 2.5 km walked, rounded
        assertEquals("3", menu.getItem(5).getItemMeta().getLore().get(0));
        // Opening the menu sends one message naming the target.
        assertEquals(Collections.singletonList("bob"), alice.getMessages());

        // an offline player's statistics are not read
        server.quit("bob");
        PlayerStatsMenu.openStatsMenu(alice, server.getOfflinePlayer("bob"));
        // The lore reads "0" although bob walked 250000 cm before quitting.
        assertEquals("0", alice.getOpenInventory().getTopInventory().getItem(5).getItemMeta().getLore().get(0));
    }

    // every value the menu reads is kept under the erased key: one of 999 or more keeps its digits
    @Test
    void theStatsMenuShowsValuesOf999AndMore() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // The value is stored through PlayerData. Slot 0 then shows all three digits.
        PlayerData.setInt(bob, "", 999);

        PlayerStatsMenu.openStatsMenu(alice, bob);
        assertEquals("999", alice.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getLore().get(0));
    }
}
