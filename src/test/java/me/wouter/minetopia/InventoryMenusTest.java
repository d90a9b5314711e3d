/*
 * Checks the inventory menus that InventoryMenus opens for a joined player: the main menu, each
 * category menu, and the kit menu that the command opens. Each case opens a menu, reads the
 * player's top inventory back, and compares its size, item types, data values and lore. It then
 * checks the messages the player was sent. The last case also runs the command from the console
 * and reads the server log lines that the base class collects.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;
import java.util.function.Consumer;

import me.wouter.minetopia.command.InventoryMenus;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class InventoryMenusTest extends PluginTestBase {

    @Test
    void theMainMenuListsTheCategoriesWithAnExit() {
        Player alice = server.join("alice");

        InventoryMenus.openMainMenu(alice);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(54, menu.getSize());
        assertEquals("", menu.getTitle());
        assertNull(menu.getHolder());
        // The first 45 slots are all filled. Slots 0 to 14 hold stone and 15 to 44 hold bricks.
        // Only slots 23 onward carry a one-line lore, so slot 22 has none while slot 23 has one.
        for (int slot = 0; slot < 45; slot++) {
            assertEquals(slot < 15 ? Material.STONE : Material.BRICKS, menu.getItem(slot).getType());
            assertEquals(slot < 23 ? null : Collections.singletonList(""), menu.getItem(slot).getItemMeta().getLore());
        }
        // Slot 45 starts the bottom row and stays empty, while the exit sits in slot 49.
        assertNull(menu.getItem(45));
        assertEquals(Material.BARRIER, menu.getItem(49).getType());
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }

    @Test
    void theCategoryMenusOpenWithTheirItemsAndAnExit() {
        Player alice = server.join("alice");
        // Each row is read by position below. The openers are cast to Consumer<Player> so the
        // method references have a target type inside an Object array.
        Object[][] categories = {
                // opener, first item, its data value, items besides the exit
                {(Consumer<Player>) InventoryMenus::openArmorMenu, Material.DIAMOND_PICKAXE, 32, 22},
                {(Consumer<Player>) InventoryMenus::openBlockMenu, Material.STONE, 0, 44},
                {(Consumer<Player>) InventoryMenus::openDecorMenu, Material.FLOWER_POT, 0, 45},
                {(Consumer<Player>) InventoryMenus::openDyeMenu, Material.DIAMOND_HOE, 6, 45},
                {(Consumer<Player>) InventoryMenus::openToolMenu, Material.SHEARS, 2, 45},
                {(Consumer<Player>) InventoryMenus::openNatureMenu, Material.OAK_SAPLING, 0, 45},
                {(Consumer<Player>) InventoryMenus::openMiscMenu, Material.BRICKS, 0, 45},
                {(Consumer<Player>) InventoryMenus::openWoolMenu, Material.DIAMOND_HOE, 1, 38},
                {(Consumer<Player>) InventoryMenus::openRedstoneMenu, Material.DIAMOND_PICKAXE, 16, 42},
        };
        for (Object[] category : categories) {
            ((Consumer<Player>) category[0]).accept(alice);
            Inventory menu = alice.getOpenInventory().getTopInventory();
            assertEquals(54, menu.getSize());
            ItemStack first = menu.getItem(0);
            assertEquals(category[1], first.getType());
            // The table holds ints but getDurability returns a short, so 32 is compared as (short)
            // 32.
            assertEquals(((Integer) category[2]).shortValue(), first.getDurability());
            // the items that take their look from the data value are unbreakable
            assertEquals(first.getDurability() != 0, Main.isUnbreakable(first));
            assertEquals(Material.BARRIER, menu.getItem(49).getType());
            // The count starts at -1 so the exit in slot 49 is left out; for the armor menu, 23
            // filled slots give 22.
            int items = -1;
            for (int slot = 0; slot < 54; slot++) {
                items += menu.getItem(slot) == null ? 0 : 1;
            }
            assertEquals(category[3], items);
        }
        // Each opener sends the player one empty message, so nine openers give nine.
        assertEquals(Collections.nCopies(categories.length, ""), alice.getMessages());
    }

    @Test
    void theCommandOpensTheKitMenuForAPlayerOnly() {
        Player alice = server.join("alice");

        new InventoryMenus().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals(18, menu.getSize());
        assertEquals(Material.DIAMOND_HOE, menu.getItem(0).getType());
        assertEquals(20, menu.getItem(0).getDurability());
        assertEquals(Material.DIAMOND_PICKAXE, menu.getItem(4).getType());
        assertEquals(34, menu.getItem(4).getDurability());
        assertNull(menu.getItem(5));
        // Slots 9 to 14, the first six of the second row, hold planks.
        for (int slot = 9; slot <= 14; slot++) {
            assertEquals(Material.OAK_PLANKS, menu.getItem(slot).getType());
        }

        // Only log lines added after this point are compared, so the console's refusal shows up as
        // one empty line.
        int logged = log.size();
        new InventoryMenus().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }
}
