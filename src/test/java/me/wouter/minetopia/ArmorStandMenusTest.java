/*
 * Opens the plug-in's player menus on the test server and checks each one through the top
 * inventory of the player's open view: its size, its holder, and the item type, amount or name in
 * given slots. The armor stand menu puts its item between two arrows, unless the stand has a name.
 * The version menu shows two choices. The menu command fills a row with tools for a player but
 * only logs a line for the console. The profile and storage menus count the account numbers in a
 * player's stored list.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.armorstandmenu.ArmorStandMenu;
import me.wouter.minetopia.armorstandmenu.PlayerMenus;
import me.wouter.minetopia.armorstandmenu.VersionMenu;
import me.wouter.minetopia.command.MenuOpenCommand;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.holder.ObjectHolder;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ArmorStandMenusTest extends PluginTestBase {

    @Test
    void theArmorStandMenuShowsItsItemBetweenTheButtonsButNotForANamedStand() {
        Player alice = server.join("alice");
        ItemStack apple = new ItemStack(Material.GOLDEN_APPLE);
        ArmorStand stand = new ArmorStand();

        new ArmorStandMenu(apple).openMenu(alice, stand);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(9, menu.getSize());
        // The holder keeps the same stand and item instances, so a later click can find both.
        assertSame(stand, ((ArmorStandMenu.MenuHolder) menu.getHolder()).getArmorStand());
        assertSame(apple, ((ArmorStandMenu.MenuHolder) menu.getHolder()).getItem());
        // The item itself, not a copy, sits in the middle of the nine slots.
        assertSame(apple, menu.getItem(4));
        for (int slot : new int[] {1, 7}) {
            // Both arrows, at slots 1 and 7, are named after the item's material.
            assertEquals(Material.ARROW, menu.getItem(slot).getType());
            assertEquals("GOLDEN_APPLE", menu.getItem(slot).getItemMeta().getDisplayName());
        }
        for (int slot : new int[] {0, 2, 3, 5, 6, 8}) {
            assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(slot).getType());
        }

        // the erased word is in every name, so a named stand is left alone
        Player bob = server.join("bob");
        stand.setCustomName("Stand");
        new ArmorStandMenu(apple).openMenu(bob, stand);
        // For a named stand no menu opens, so bob's open view is null.
        assertNull(bob.getOpenInventory());
    }

    @Test
    void theVersionMenuOffersTheTwoOptions() {
        Player alice = server.join("alice");

        VersionMenu.openMenu(alice);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(27, menu.getSize());
        assertEquals("", ((ObjectHolder) menu.getHolder()).getTarget());
        // The two choices sit at either end of the middle row, in slots 10 and 16, and the centre
        // slot 13 stays empty.
        assertEquals(Material.LIME_WOOL, menu.getItem(10).getType());
        assertEquals(Material.RED_WOOL, menu.getItem(16).getType());
        assertNull(menu.getItem(13));
    }

    @Test
    void theMenuCommandOpensTheFillerMenuForAPlayerOnly() {
        Player alice = server.join("alice");

        new MenuOpenCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(9, menu.getSize());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(0).getType());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(8).getType());
        // These are the expected durabilities of slots 1 to 7 in turn: slot 1 takes looks[0],
        // which is 20, and slot 7 wraps round to looks[6], which is 19.
        int[] looks = {20, 21, 22, 23, 24, 25, 19};
        for (int slot = 1; slot <= 7; slot++) {
            assertEquals(Material.DIAMOND_HOE, menu.getItem(slot).getType());
            assertEquals(looks[slot - 1], menu.getItem(slot).getDurability());
            assertTrue(Main.isUnbreakable(menu.getItem(slot)));
        }
        assertEquals(Collections.singletonList(""), alice.getMessages());

        // The log is counted first so that the sublist holds only what the console's run adds,
        // which is a single line.
        int logged = log.size();
        new MenuOpenCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }

    @Test
    void theProfileAndStorageMenusCountThePlayersAccounts() {
        Player alice = server.join("alice");
        // a list entry that is not an account number is passed over
        PlayerData.setList(alice, "", Arrays.asList("3", "safe", "7"));

        PlayerMenus.openProfile(alice);
        Inventory profile = alice.getOpenInventory().getTopInventory();
        assertEquals(27, profile.getSize());
        // Two of the three entries are account numbers, 3 and 7, so the title and both item names
        // read 2.
        assertEquals("2", profile.getTitle());
        assertEquals(Material.BOOK, profile.getItem(11).getType());
        assertEquals("2", profile.getItem(11).getItemMeta().getDisplayName());
        assertEquals(Material.PLAYER_HEAD, profile.getItem(15).getType());
        assertEquals("2", profile.getItem(15).getItemMeta().getDisplayName());

        PlayerMenus.openStorage(alice);
        Inventory storage = alice.getOpenInventory().getTopInventory();
        // The storage menu has one chest per account number, in list order and named by the
        // number: 3 at slot 0 and 7 at slot 1. safe makes no chest, so slot 2 is empty.
        assertEquals(18, storage.getSize());
        assertEquals("2", storage.getTitle());
        assertEquals(Material.CHEST, storage.getItem(0).getType());
        assertEquals("3", storage.getItem(0).getItemMeta().getDisplayName());
        assertEquals("7", storage.getItem(1).getItemMeta().getDisplayName());
        assertNull(storage.getItem(2));
    }
}
