/*
 * Checks the three reward inventories an operator opens for another player. The single reward menu
 * shows one chest per reward. The player menu shows one chest per reward when there are few, and
 * paper pages of ten when there are many. A page shows one range of rewards. The reward count in
 * the config sets how many items each inventory shows. The viewed player is each inventory's title
 * and its MenuHolder's player, and each opening sends the viewer that player's name.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;

import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.gui.menu.RewardMenu;
import me.wouter.minetopia.gui.menu.RewardMenus;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

// The number of rewards is read from the main config under its (erased) key "".
class RewardMenusTest extends PluginTestBase {

    @Test
    void theRewardMenuHoldsABlankAndOneStackPerRewardAndACloseItemForThoseAllowed() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // Alice is an operator; the barrier in slot 31 depends on it, as Carol shows at the end.
        alice.setOp(true);
        Main.plugin.getConfig().set("", 3);

        // The viewer comes first and the viewed player second, so the title and holder are Bob's.
        Inventory menu = RewardMenu.createMenu(alice, bob);
        assertEquals("bob", menu.getTitle());
        assertEquals(36, menu.getSize());
        assertSame(bob, ((MenuHolder) menu.getHolder()).getPlayer());
        // A pane named "0" sits in slot 10 ahead of the rewards, so reward n sits in slot 10 + n:
        // with 3 rewards, slots 11 to 13.
        assertEquals(Material.LIGHT_GRAY_STAINED_GLASS_PANE, menu.getItem(10).getType());
        assertEquals("0", menu.getItem(10).getItemMeta().getDisplayName());
        for (int reward = 1; reward <= 3; reward++) {
            assertEquals(Material.CHEST, menu.getItem(10 + reward).getType());
            // Each chest's stack size equals its reward number, 1 to 3.
            assertEquals(reward, menu.getItem(10 + reward).getAmount());
            assertEquals("" + reward, menu.getItem(10 + reward).getItemMeta().getDisplayName());
        }
        // Nothing is placed past the configured count.
        assertNull(menu.getItem(14));
        assertEquals(Material.BARRIER, menu.getItem(31).getType());
        assertEquals(Collections.singletonList("bob"), alice.getMessages());

        Player carol = server.join("carol");
        // Carol just joined and is not an operator, so her menu has no barrier.
        assertNull(RewardMenu.createMenu(carol, bob).getItem(31));
    }

    @Test
    void thePlayerMenuShowsEachRewardOrGroupsOfTenWhenThereAreMany() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        alice.setOp(true);
        Main.plugin.getConfig().set("", 2);

        Inventory menu = RewardMenus.openPlayerMenu(alice, bob);
        assertSame(menu, alice.getOpenInventory().getTopInventory());
        assertEquals("bob", menu.getTitle());
        assertEquals(45, menu.getSize());
        // With few rewards, reward 0 through the count each get a chest, so a count of 2 fills
        // slots 0 to 2.
        for (int reward = 0; reward <= 2; reward++) {
            assertEquals(Material.CHEST, menu.getItem(reward).getType());
            assertEquals("" + reward, menu.getItem(reward).getItemMeta().getDisplayName());
        }
        assertNull(menu.getItem(3));
        // The book sits in slot 40 of the 45-slot menu.
        assertEquals(Material.BOOK, menu.getItem(40).getType());
        assertEquals(Collections.singletonList("bob"), alice.getMessages());

        // 100 rewards: ten pages, 1-10 up to 91-100 (the erased text puts the end number around each digit of the start)
        Main.plugin.getConfig().set("", 100);
        menu = RewardMenus.openPlayerMenu(alice, bob);
        for (int page = 0; page < 10; page++) {
            // The count is 100, ten per page, so there are ten papers in slots 0 to 9.
            assertEquals(Material.PAPER, menu.getItem(page).getType());
        }
        assertNull(menu.getItem(10));
        // Page 1 runs from 1 to 10: "10" + "1" + "10" gives "10110".
        assertEquals("10110", menu.getItem(0).getItemMeta().getDisplayName());
        // Page 10 runs from 91 to 100: "100" + "9" + "100" + "1" + "100" gives "10091001100".
        assertEquals("10091001100", menu.getItem(9).getItemMeta().getDisplayName());

        // 54 rewards: the last page, 51-60, holds rewards 51 to 54
        Main.plugin.getConfig().set("", 54);
        menu = RewardMenus.openPlayerMenu(alice, bob);
        // 54 rewards round up to six pages, slots 0 to 5, so slot 6 stays empty.
        assertEquals(Material.PAPER, menu.getItem(5).getType());
        assertNull(menu.getItem(6));
    }

    @Test
    void aRewardPageShowsItsRangeButNothingPastTheLastReward() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        alice.setOp(true);
        Main.plugin.getConfig().set("", 25);

        // The page is asked for by its first and last reward, both included: 11 to 20 gives ten
        // chests.
        RewardMenus.openRewardMenu(alice, bob, 11, 20);
        Inventory page = alice.getOpenInventory().getTopInventory();
        assertEquals("bob", page.getTitle());
        // The 18-slot page puts the book in its last slot, 17.
        assertEquals(18, page.getSize());
        assertSame(bob, ((MenuHolder) page.getHolder()).getPlayer());
        for (int slot = 0; slot < 10; slot++) {
            assertEquals(Material.CHEST, page.getItem(slot).getType());
            assertEquals("" + (11 + slot), page.getItem(slot).getItemMeta().getDisplayName());
        }
        assertNull(page.getItem(10));
        assertEquals(Material.BOOK, page.getItem(17).getType());
        assertEquals(Collections.singletonList("bob"), alice.getMessages());

        // a page that runs past the last reward stops at it
        RewardMenus.openRewardMenu(alice, bob, 21, 30);
        page = alice.getOpenInventory().getTopInventory();
        // With 25 rewards, the page from 21 to 30 shows 21 to 25 in slots 0 to 4, so the chest in
        // slot 4 is reward 25.
        assertEquals("25", page.getItem(4).getItemMeta().getDisplayName());
        assertNull(page.getItem(5));
    }
}
