package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands2.MaterialRulesCommand;
import me.wouter.minetopia.interact.InteractListener;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wouter.is.cool.storage.DataFile;

// What right-clicking blocks, items and armour stands does (InteractListener, PlayerInteractListener,
// PlayerEventListener, TargetPotionListener), each through the server's interact. The main config's one erased key ""
// is every switch (its default) and every configured material name (its own value).
class InteractionsTest extends PluginTestBase {

    /**
     * Every clicked block sits at this height.
     */
    static final int Y = World.GROUND_LEVEL;

    Player alice;

    @BeforeEach
    void onePlayer() {
        // who interacted is remembered until the plug-in's periodic clear, which outlives a server in one JVM
        InteractListener.interactingPlayers.clear();
        InteractListener.clickedPlayers.clear();
        alice = server.join("alice");
        // read as a name, the configured block is a furnace; read as a switch, it is on
        Main.plugin.getConfig().set("", "FURNACE");
        Main.plugin.getConfig().addDefault("", true);
    }

    // InteractListener: the configured block (here a furnace) right-clicked opens a 27-slot menu instead and tells
    // the player; in creative mode the player is only told.
    @Test
    void theConfiguredBlockOpensAMenuButNotInCreative() {
        // The block at 2, Y, 2 is the one each interaction clicks.
        alice.getWorld().getBlockAt(2, Y, 2).setType(Material.FURNACE);
        // In creative mode the player is only told and no menu opens.
        alice.setGameMode(GameMode.CREATIVE);
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2);
        assertNull(alice.getOpenInventory());
        assertEquals(Collections.singletonList(""), alice.getMessages());

        alice.setGameMode(GameMode.SURVIVAL);
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2);
        assertEquals(27, alice.getOpenInventory().getTopInventory().getSize());
        // Survival mode adds a second message as well as the menu.
        assertEquals(Arrays.asList("", ""), alice.getMessages());
    }

    // InteractListener: a loot crate in hand with a full inventory is refused, the player told, the crate kept.
    @Test
    void aLootCrateIsKeptWhenTheInventoryIsFull() {
        // Every slot is filled so that no reward could be added.
        for (int slot = 0; slot < alice.getInventory().getSize(); slot++) {
            alice.getInventory().setItem(slot, new ItemStack(Material.STONE));
        }
        alice.getInventory().setItemInMainHand(crate());
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2);
        assertEquals(Material.DIAMOND_HOE, alice.getInventory().getItemInMainHand().getType());
        // Durability 999 is what marks the hoe as a crate, and it is kept unchanged.
        assertEquals(999, alice.getInventory().getItemInMainHand().getDurability());
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }

    // InteractListener: opening one crate of a held stack uses up that one and gives its four rewards. The crate's
    // items are read from a section nothing writes (see LootCrateTest), so the test writes one with a single item.
    @Test
    void openingALootCrateUsesUpOneOfTheStack() {
        DataFile.getInstance().getConfig().set("NORMAL.0", true);
        DataFile.getInstance().getConfig().set("NORMAL1", new ItemStack(Material.EMERALD));
        ItemStack crates = crate();
        crates.setAmount(3);
        alice.getInventory().setItemInMainHand(crates);
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2);
        // Only one crate of the stack of three is used up.
        assertEquals(2, alice.getInventory().getItemInMainHand().getAmount());
        assertEquals(Material.DIAMOND_HOE, alice.getInventory().getItemInMainHand().getType());
        // The reward lands in the slot after the held stack.
        assertEquals(Material.EMERALD, alice.getInventory().getItem(1).getType());
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }

    /**
     * A diamond hoe of durability 999 is what the listener takes as a loot crate.
     */
    static ItemStack crate() {
        ItemStack crate = new ItemStack(Material.DIAMOND_HOE);
        crate.setDurability((short) 999);
        return crate;
    }

    // InteractListener and ShopRouter: an op right-clicking an armour stand with the stand tool in a configured world
    // gets the stand's menu; the right button puts one of the item into the stand's hand and closes the menu. A
    // player without the permission gets no menu.
    @Test
    void theArmourStandMenuPutsTheItemInTheStandsHand() {
        Player bob = server.join("bob");
        // The stand menu is offered only in a world marked true in the world settings.
        Main.worldSettings.getConfig().set(alice.getWorld().getName(), true);
        // A stand of its own, not placed in any world.
        ArmorStand stand = new ArmorStand();
        alice.setOp(true);
        // A stack of five blaze rods is the stand tool.
        alice.getInventory().setItemInMainHand(new ItemStack(Material.BLAZE_ROD, 5));
        PlayerInteractAtEntityEvent event = server.interactEntity(alice, stand);
        // The interaction is cancelled, so the stand's own handling does not also run.
        assertTrue(event.isCancelled());
        Inventory menu = alice.getOpenInventory().getTopInventory();
        // Slot 4 does nothing: the same menu stays open and nothing is picked up.
        server.click(alice, 4);
        assertSame(menu, alice.getOpenInventory().getTopInventory());
        assertNull(alice.getOpenInventory().getCursor());
        // Slot 7 is the button that equips the stand and closes the menu.
        server.click(alice, 7);
        assertNull(alice.getOpenInventory());
        assertEquals(Material.BLAZE_ROD, stand.getEquipment().getItemInMainHand().getType());
        assertEquals(1, stand.getEquipment().getItemInMainHand().getAmount());
        // The stand gets one rod while the player keeps all five.
        assertEquals(5, alice.getInventory().getItemInMainHand().getAmount());

        bob.getInventory().setItemInMainHand(new ItemStack(Material.BLAZE_ROD));
        // Bob is no op, so his interaction goes through untouched and no menu opens.
        assertFalse(server.interactEntity(bob, stand).isCancelled());
        assertNull(bob.getOpenInventory());
    }

    // PlayerInteractListener: with the switch on, an item used on the restricted block (a spawner) is stopped; with
    // an empty hand nothing is.
    @Test
    void anItemOnTheRestrictedBlockIsStopped() {
        // The spawner is the restricted block.
        alice.getWorld().getBlockAt(2, Y, 2).setType(Material.SPAWNER);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
        org.bukkit.event.player.PlayerInteractEvent event = server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2);
        assertTrue(event.isCancelled());

        Player bob = server.join("bob");
        // Bob's empty hand is not stopped on the same block.
        assertFalse(server.interact(bob, Action.RIGHT_CLICK_BLOCK, 2, Y, 2).isCancelled());
    }

    // PlayerEventListener: with the rules on, a material the rules list is refused, the player told its name; one
    // they do not list is allowed.
    @Test
    void aListedMaterialCannotBeUsed() {
        // The material rules are switched on in the data manager's config.
        Main.dataManager.getConfig().set("", true);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        // The command adds the held material to the rules and names it once.
        new MaterialRulesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertTrue(server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2).isCancelled());
        // The lowercase material name comes once from the command and once from the refusal.
        assertEquals(Arrays.asList("diamond_sword", "diamond_sword"), alice.getMessages());

        alice.getInventory().setItemInMainHand(new ItemStack(Material.STONE));
        assertFalse(server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2).isCancelled());
        // Stone is not listed, so it is allowed and no new message is sent.
        assertEquals(2, alice.getMessages().size());
    }

    // TargetPotionListener: the potion tool (a hoe of data 61) used on a player within reach tells both who it was;
    // with no one in reach nothing happens. The message is read from the messages file as it is, so it is set.
    @Test
    void theTargetPotionToolTellsTheTargetAndTheUser() {
        // With the message set to "", each player is sent just the other player's name.
        Main.messages.getConfig().set("", "");
        Player bob = server.join("bob");
        ItemStack tool = new ItemStack(Material.DIAMOND_HOE);
        // Durability 61 is what marks the hoe as the potion tool.
        tool.setDurability((short) 61);
        alice.getInventory().setItemInMainHand(tool);
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2);
        assertEquals(Collections.singletonList("bob"), alice.getMessages());
        assertEquals(Collections.singletonList("alice"), bob.getMessages());

        // At 50, 50 bob is out of reach, so nobody is told anything.
        bob.teleport(new org.bukkit.Location(bob.getWorld(), 50, Y + 1, 50));
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, 2, Y, 2);
        assertEquals(1, alice.getMessages().size());
        assertEquals(1, bob.getMessages().size());
    }
}
