/*
 * Tests the bank module's overview menu through clicks on the test server. The menu lists each
 * bill of the item file twice, framed by panes: a paper in the second row to settle it and a book
 * in the fourth row to look it over. Settling pays the player and clears what is stored, opening a
 * book brings up the bill's own overview, and a click on a frame changes nothing. The checks don't
 * rely on the order of the bills, so slots are found with slotOf and compared as sets.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import me.EvviRia.EvviRia.menu.PlayerMenu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

// The bank module's bills are the keys of its item file, each worth the value stored there. A player's values are kept
// under the player's id followed by the bill's key (their erased parts are ""), the total owed under the id alone.
// Every menu title starts with the erased "", so the module's listener takes every click for its overview menu.
class BankModuleTest extends PluginTestBase {

    /**
     * Scans every slot and returns the first one whose item has the given material and display
     * name, or -1 when none does. Empty slots are skipped before their type is read.
     */
    private static int slotOf(Inventory menu, Material type, String name) {
        for (int slot = 0; slot < menu.getSize(); slot++) {
            if (menu.getItem(slot) != null && menu.getItem(slot).getType() == type
                    && name.equals(menu.getItem(slot).getItemMeta().getDisplayName())) {
                return slot;
            }
        }
        return -1;
    }

    @Test
    void theOverviewListsEachBillToSettleAndToLookOver() {
        Player alice = server.join("alice");
        Main.itemConfig.getConfig().set("bread", 5);
        Main.itemConfig.getConfig().set("cake", 7);
        Main.playerData.getConfig().set(alice.getUniqueId().toString(), 6);

        PlayerMenu.openMenu(alice);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        // The title shows the total owed, 6.
        assertEquals("6", menu.getTitle());
        assertEquals(45, menu.getSize());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(0).getType());
        assertEquals(new HashSet<>(Arrays.asList(9, 10)),
                new HashSet<>(Arrays.asList(slotOf(menu, Material.PAPER, "5"), slotOf(menu, Material.PAPER, "7"))));
        assertEquals(new HashSet<>(Arrays.asList(27, 28)),
                new HashSet<>(Arrays.asList(slotOf(menu, Material.BOOK, "5"), slotOf(menu, Material.BOOK, "7"))));
        // the rest of the row: 9 less the two bills
        for (int slot = 11; slot < 18; slot++) {
            // Light panes fill slots 11 to 17 of the second row and, 18 further on, slots 29 to 35
            // of the fourth row.
            assertEquals(Material.LIGHT_GRAY_STAINED_GLASS_PANE, menu.getItem(slot).getType());
            assertEquals(Material.LIGHT_GRAY_STAINED_GLASS_PANE, menu.getItem(slot + 18).getType());
        }
    }

    @Test
    void settlingABillPaysItsValueForEachOfItsItemsAndClearsWhatIsOwed() {
        Player alice = server.join("alice");
        String id = alice.getUniqueId().toString();
        Main.itemConfig.getConfig().set("bread", 5);
        Main.itemConfig.getConfig().set("cake", 7);
        Main.playerData.getConfig().set(id, 6);
        // alice holds 2 bread and 1 cake, and the total she owes is 6.
        Main.playerData.getConfig().set(id + "bread", 2);
        Main.playerData.getConfig().set(id + "cake", 1);

        PlayerMenu.openMenu(alice);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        server.click(alice, slotOf(menu, Material.PAPER, "5"));
        // nine values of 5 for 2 items each
        assertEquals(90, Main.economy.getBalance(alice));
        // Settling clears the total owed and the bread count but leaves the cake count.
        assertEquals(0, Main.playerData.getConfig().getInt(id));
        assertEquals(0, Main.playerData.getConfig().getInt(id + "bread"));
        assertEquals(1, Main.playerData.getConfig().getInt(id + "cake"));
        // The messages are the bill's key, the total owed before settling (6) and the amount paid
        // (90).
        assertEquals(Arrays.asList("bread", "6", "90"), alice.getMessages());
        // A fresh menu replaces the old one, and its title now shows the cleared total, 0.
        assertNotSame(menu, alice.getOpenInventory().getTopInventory());
        assertEquals("0", alice.getOpenInventory().getTopInventory().getTitle());

        menu = alice.getOpenInventory().getTopInventory();
        server.click(alice, slotOf(menu, Material.PAPER, "7"));
        // Cake pays 9 × 7 × 1 = 63 on top of the 90.
        assertEquals(90 + 63, Main.economy.getBalance(alice));
        // The total owed was already cleared, so this message reads 0.
        assertEquals(Arrays.asList("bread", "6", "90", "cake", "0", "63"), alice.getMessages());
        // Settling pays money only, and nothing lands in alice's inventory.
        assertNull(alice.getInventory().getItem(0));
    }

    @Test
    void aBillsBookOpensItsOverviewThoughNothingIsStoredForIt() {
        Player alice = server.join("alice");
        Main.itemConfig.getConfig().set("bread", 5);

        PlayerMenu.openMenu(alice);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        server.click(alice, slotOf(menu, Material.BOOK, "5"));
        Inventory overview = alice.getOpenInventory().getTopInventory();
        assertNotSame(menu, overview);
        assertEquals(45, overview.getSize());
        // A bill's overview also has 45 slots. Its title is the bill's key followed by 0, as
        // nothing is stored for the bill.
        assertEquals("bread0", overview.getTitle());
    }

    @Test
    void aClickOnTheFramesTakesNothingAndSettlesNothing() {
        Player alice = server.join("alice");
        Main.itemConfig.getConfig().set("bread", 5);
        Main.playerData.getConfig().set(alice.getUniqueId() + "bread", 2);

        PlayerMenu.openMenu(alice);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        // Slot 0 holds a dark frame pane and slot 11 a light one.
        server.click(alice, 0);
        server.click(alice, 11);
        // Neither click changes the menu, removes a pane, gives an item, pays money or sends a
        // message, even though 2 bread are stored.
        assertSame(menu, alice.getOpenInventory().getTopInventory());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(0).getType());
        assertNull(alice.getInventory().getItem(0));
        assertEquals(0, Main.economy.getBalance(alice));
        assertEquals(Collections.emptyList(), alice.getMessages());
    }
}
