package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import me.wouter.minetopia.utils.ItemCatalog.ItemFactory;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory.ChestState;
import me.wouter.minetopia.utils.chests.guard.ChestInteractHandler;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The chest guard: a heavy weighted plate on an iron block is a detection gate. Stepping on it counts the listed items
// the player carries (with an ender chest holder, a diamond hoe, in the inventory, those in the ender chest too) and
// marks the chests around her for two seconds: locked when she carries listed items and is not exempt, allowed when
// she is, open when she carries none. The item list, the exempt groups, the radius and the switches are all the main
// config's one erased key "": a list there is the items and the groups (an empty group name exempts everybody, as
// every group contains it) and a radius of 0, her own block; true there turns hiding the chests near the gate on,
// where every block counts as a chest (the material word is erased), so that the gate itself is hidden.
class ChestGuardTest extends PluginTestBase {

    World world;
    Location gateTop;

    @BeforeEach
    void aGate() {
        // the players checked outlive a server in one JVM
        ChestInteractHandler.recentClickers.clear();
        world = server.getWorlds().get(0);
        // A gate is a heavy weighted plate at y 64 with an iron block under it at y 63.
        world.setBlock(3, 64, 3, Material.HEAVY_WEIGHTED_PRESSURE_PLATE, (byte) 0);
        world.setBlock(3, 63, 3, Material.IRON_BLOCK, (byte) 0);
        // The chest state is read one block above the plate.
        gateTop = new Location(world, 3, 65, 3);
    }

    @Test
    void aPlayerCarryingListedItemsIsLockedOutForTwoSeconds() {
        Player alice = server.join("alice");
        alice.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD));
        Player bob = server.join("bob");
        bob.getInventory().addItem(new ItemStack(Material.DIAMOND_HOE));
        bob.getEnderChest().addItem(new ItemStack(Material.DIAMOND_SWORD));
        // set after the joins: a joining player's group defaults to this same key's value, which would exempt her
        Main.plugin.getConfig().set("", Arrays.asList("DIAMOND_SWORD"));

        // PHYSICAL is the action of stepping on the plate.
        server.interact(alice, Action.PHYSICAL, 3, 64, 3);
        assertEquals(ChestState.LOCKED, ItemFactory.getInstance().getChestState(gateTop));
        // The marks last two seconds, which is 40 ticks.
        server.tick(40);
        assertEquals(ChestState.DEFAULT, ItemFactory.getInstance().getChestState(gateTop));
        // bob's inventory holds only the hoe. The hoe makes his ender chest count, and the ender
        // chest holds the listed sword.
        server.interact(bob, Action.PHYSICAL, 3, 64, 3);
        assertEquals(ChestState.LOCKED, ItemFactory.getInstance().getChestState(gateTop));
        // This lets bob's lock run out too.
        server.tick(40);
    }

    @Test
    void anExemptPlayerCarryingListedItemsIsAllowed() {
        // The empty group name in the list is what exempts alice. Setting it before the join is
        // harmless here, since exemption is wanted.
        Main.plugin.getConfig().set("", Arrays.asList("DIAMOND_SWORD", ""));
        Player alice = server.join("alice");
        alice.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD));

        server.interact(alice, Action.PHYSICAL, 3, 64, 3);
        assertEquals(ChestState.ALLOWED, ItemFactory.getInstance().getChestState(gateTop));
        server.tick(40);
        assertEquals(ChestState.DEFAULT, ItemFactory.getInstance().getChestState(gateTop));
    }

    @Test
    void aPlayerCarryingNoListedItemsFindsTheChestsOpenAndWithTheSwitchOnHidden() {
        Player alice = server.join("alice");
        alice.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD));
        Player bob = server.join("bob");
        // set after the joins: a joining player's group defaults to this same key's value ("true"), which would
        // exempt her
        Main.plugin.getConfig().set("", true);
        // a plate without the iron block under it is no gate
        world.setBlock(6, 64, 6, Material.HEAVY_WEIGHTED_PRESSURE_PLATE, (byte) 0);

        server.interact(alice, Action.PHYSICAL, 3, 64, 3);
        // Read as a list, true gives no items, so the sword is not listed and alice carries none.
        // With the switch on, the plate is hidden.
        assertEquals(ChestState.OPEN, ItemFactory.getInstance().getChestState(gateTop));
        assertEquals(Material.AIR, world.typeAt(3, 64, 3));
        server.interact(bob, Action.PHYSICAL, 6, 64, 6);
        // Without the iron block no state is set, and the lone plate is not hidden.
        assertEquals(ChestState.DEFAULT, ItemFactory.getInstance().getChestState(new Location(world, 6, 65, 6)));
        assertEquals(Material.HEAVY_WEIGHTED_PRESSURE_PLATE, world.typeAt(6, 64, 6));
        server.tick(40);
        assertEquals(ChestState.DEFAULT, ItemFactory.getInstance().getChestState(gateTop));
        // When the marks run out, the hidden plate comes back.
        assertEquals(Material.HEAVY_WEIGHTED_PRESSURE_PLATE, world.typeAt(3, 64, 3));
    }
}
