package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands2.EnderChestCommand;
import me.wouter.minetopia.commands2.InventorySpyCommand;
import me.wouter.minetopia.commands2.SpectateCommand;
import me.wouter.minetopia.gui.menu.PlayerInfoCommand;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Looking into another player's ender chest or inventory and spectating: the target must be online, someone else, in
// the same world and within the configured distance, which is the main config's erased key "" (0 unless a number is
// put there, so players must stand on the same spot; both join at the spawn). Every message is "", so each value put
// into it goes between every character of the text so far.
class SpyCommandsTest extends PluginTestBase {

    Player alice;
    Player bob;

    @BeforeEach
    void twoPlayers() {
        // who spectates whom outlives a server in one JVM
        Main.spectating.clear();
        alice = server.join("alice");
        bob = server.join("bob");
    }

    @Test
    void theEnderChestCommandOpensANearbyPlayersEnderChest() {
        new EnderChestCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertSame(bob.getEnderChest(), alice.getOpenInventory().getTopInventory());
        assertSame(bob, PlayerInfoCommand.pendingTargets.get(alice));
        assertEquals(Collections.emptyList(), alice.getMessages());
    }

    @Test
    void theEnderChestCommandRefusesAFarUnknownOrSelfTarget() {
        bob.teleport(new Location(bob.getWorld(), 10, 64, 0));

        new EnderChestCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        new EnderChestCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"nobody"});
        new EnderChestCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"alice"});
        new EnderChestCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertNull(alice.getOpenInventory());
        assertEquals(Arrays.asList("bob", "", "", ""), alice.getMessages());
    }

    // Without the main config's switch on, the items of the listed materials (the same key's list) are counted and
    // listed ("diamond" and its count, with the erased separators); with it on, the inventory opens.
    @Test
    void theInventorySpyCommandListsANearbyPlayersListedItemsOrOpensTheInventory() {
        Main.plugin.getConfig().set("", Arrays.asList("DIAMOND"));
        bob.getInventory().addItem(new ItemStack(Material.STONE, 5));
        new InventorySpyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        bob.getInventory().addItem(new ItemStack(Material.DIAMOND, 3));
        new InventorySpyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertNull(alice.getOpenInventory());
        assertEquals(Arrays.asList("bob", "1b1o1b1".replace("", "diamond3")), alice.getMessages());

        Main.plugin.getConfig().set("", true);
        new InventorySpyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertSame(bob.getInventory(), alice.getOpenInventory().getTopInventory());
        assertSame(bob, PlayerInfoCommand.pendingTargets.get(alice));
        assertEquals(2, alice.getMessages().size());
    }

    @Test
    void theInventorySpyCommandRefusesAFarUnknownOrSelfTarget() {
        bob.teleport(new Location(bob.getWorld(), 10, 64, 0));

        new InventorySpyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        new InventorySpyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"nobody"});
        new InventorySpyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"alice"});
        new InventorySpyCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Arrays.asList("bob", "", "", ""), alice.getMessages());
    }

    @Test
    void theSpectateCommandStartsAndStopsSpectatingANearbyPlayer() {
        new SpectateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertEquals("alice", Main.spectating.get("bob"));
        new SpectateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertFalse(Main.spectating.containsKey("bob"));
        assertEquals(Arrays.asList("bob", "bob"), alice.getMessages());
        assertEquals(Collections.emptyList(), bob.getMessages());
    }

    // The spectated player is held: it may not drop its item, shoot or take from a menu.
    @Test
    void aSpectatedPlayerCannotDropShootOrTakeFromAMenu() {
        bob.getInventory().setItemInMainHand(new ItemStack(Material.STONE, 2));
        assertFalse(server.drop(bob).isCancelled());

        new SpectateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertTrue(server.drop(bob).isCancelled());
        bob.getInventory().setItemInMainHand(new ItemStack(Material.BOW));
        bob.getInventory().setItem(1, new ItemStack(Material.ARROW));
        assertTrue(server.shoot(bob).isCancelled());
        Inventory chest = server.createInventory(null, 9, "chest");
        chest.setItem(0, new ItemStack(Material.DIAMOND));
        bob.openInventory(chest);
        server.click(bob, 0);
        assertEquals(Material.DIAMOND, chest.getItem(0).getType());
        assertNull(bob.getOpenInventory().getCursor());
    }

    // A far target is told with the distance, rounded; the main config's switch on turns spectating off.
    @Test
    void theSpectateCommandRefusesAFarOrUnknownTargetTheConsoleAndWhenSwitchedOff() {
        bob.teleport(new Location(bob.getWorld(), 10, 64, 0));

        new SpectateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        new SpectateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"nobody"});
        new SpectateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        Main.plugin.getConfig().set("", true);
        bob.teleport(alice.getLocation());
        new SpectateCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"bob"});
        assertEquals(Arrays.asList("10.0b10.0o10.0b10.0", "", "", ""), alice.getMessages());
        assertFalse(Main.spectating.containsKey("bob"));

        int logged = log.size();
        new SpectateCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {"bob"});
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }
}
