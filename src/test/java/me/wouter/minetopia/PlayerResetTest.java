/*
 * Tests PlayerReset. resetPlayer empties the economy balance and the PlayerData values. It also
 * zeroes a per-world value for each world set in Main.worldsFile and settles the stored
 * punishments, but it resets statistics only for an online player. openPlayerMenu and
 * openOverviewMenu each open a nine-slot menu titled with the target's name, and the types helper
 * turns a menu into its slot materials.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.List;

import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.reset.PlayerReset;
import me.wouter.minetopia.utils.reset.ResetMenuHolder;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

import wouter.is.cool.storage.PunishmentStore;

// A player's values are all stored under the player's id (their erased keys are ""); the starting balance is read from
// the main config's "", which holds a list, so a reset leaves the player with 0.
class PlayerResetTest extends PluginTestBase {

    @Test
    void aResetClearsTheDataTheBalanceTheStatisticsAndTheBankValuesOfEachWorld() {
        Player bob = server.join("bob");
        // Both worlds are enabled, so the reset must clear one per-world value for each of them.
        Main.worldsFile.getConfig().set("world", true);
        Main.worldsFile.getConfig().set("nether", true);
        Main.economy.depositPlayer(bob, 500);
        PlayerData.setInt(bob, "", 9);
        bob.setStatistic(Statistic.WALK_ONE_CM, 1000);
        // Per-world values are keyed by the UUID followed directly by the world name, with nothing
        // between them.
        Main.playerData.getConfig().set(bob.getUniqueId() + "world", 7);
        Main.playerData.getConfig().set(bob.getUniqueId() + "nether", 4);

        new PlayerReset().resetPlayer(bob);
        // The 500 deposited before the reset is gone.
        assertEquals(0, Main.economy.getBalance(bob));
        assertEquals(0, PlayerData.getInt(bob, ""));
        // The statistic is cleared because bob is still online.
        assertEquals(0, bob.getStatistic(Statistic.WALK_ONE_CM));
        assertEquals(0, Main.playerData.getConfig().getInt(bob.getUniqueId() + "world"));
        assertEquals(0, Main.playerData.getConfig().getInt(bob.getUniqueId() + "nether"));
    }

    // The punishments are settled on a reset, also those stored after the marker entry ("") that the list may begin with.
    @Test
    void aResetSettlesThePunishmentsAfterTheMarker() {
        Player bob = server.join("bob");
        // The list holds the marker followed by one punishment entry.
        PunishmentStore.getInstance().getConfig().set(bob.getUniqueId().toString(), Arrays.asList("", "00003"));

        new PlayerReset().resetPlayer(bob);
        // Only the marker remains after settling.
        assertEquals(Arrays.asList(""), PunishmentStore.getInstance().getConfig().getStringList(bob.getUniqueId().toString()));
    }

    @Test
    void anOfflinePlayersStatisticsAreLeftAlone() {
        Player carol = server.join("carol");
        Main.economy.depositPlayer(carol, 500);
        carol.setStatistic(Statistic.WALK_ONE_CM, 1000);
        // Carol quits before the reset, so she is reset as an offline player.
        server.quit("carol");

        new PlayerReset().resetPlayer(server.getOfflinePlayer("carol"));
        assertEquals(0, Main.economy.getBalance(carol));
        // The balance was cleared, but the statistic keeps its 1000.
        assertEquals(1000, carol.getStatistic(Statistic.WALK_ONE_CM));
    }

    @Test
    void theResetMenusOfferTheirActionsForThePlayer() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");

        // The player menu holds a skull, a paper and a barrier named after the target in the last
        // slot. Its holder records the target as owner.
        new PlayerReset().openPlayerMenu(alice, bob);
        Inventory menu = alice.getOpenInventory().getTopInventory();
        assertEquals("bob", menu.getTitle());
        assertSame(bob, ((ResetMenuHolder) menu.getHolder()).getOwner());
        assertEquals(Arrays.asList(Material.SKELETON_SKULL, Material.PAPER, null, null, null, null, null, null, Material.BARRIER), types(menu));
        assertEquals("bob", menu.getItem(8).getItemMeta().getDisplayName());

        // The overview fills every slot but the eighth, and its first item carries the target's
        // name.
        new PlayerReset().openOverviewMenu(alice, bob);
        menu = alice.getOpenInventory().getTopInventory();
        assertEquals("bob", menu.getTitle());
        assertEquals(Arrays.asList(Material.BOOK, Material.NAME_TAG, Material.DIAMOND_SWORD, Material.WRITABLE_BOOK, Material.OAK_DOOR,
                Material.PLAYER_HEAD, Material.BOOKSHELF, null, Material.PAPER), types(menu));
        assertEquals("bob", menu.getItem(0).getItemMeta().getDisplayName());
    }

    /**
     * Gives one entry per slot, null where a slot is empty, so that whole menus, gaps included,
     * can be compared as lists.
     */
    private static List<Material> types(Inventory menu) {
        Material[] types = new Material[menu.getSize()];
        for (int slot = 0; slot < types.length; slot++) {
            types[slot] = menu.getItem(slot) == null ? null : menu.getItem(slot).getType();
        }
        return Arrays.asList(types);
    }
}
