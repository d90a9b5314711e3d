package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import me.wouter.minetopia.combat.CombatListener;
import me.wouter.minetopia.commands2.PointsCommand;
import me.wouter.minetopia.gui.menu.MenuHolder;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The rules the step-8 listeners hold while players play, each reached the way the server reaches it. The switches are
// all the main config's one erased key "": set to true it turns each rule's switch on; the players join before it is
// set, since a joining player's values default to that same key.
class CombatAndWorldRulesTest extends PluginTestBase {

    Player alice;
    Player bob;

    @BeforeEach
    void twoPlayers() {
        // the hits remembered outlive a server in one JVM
        CombatListener.armorPieces.clear();
        CombatListener.recentlyHit.clear();
        // The players join before the tests set the switch key.
        alice = server.join("alice");
        bob = server.join("bob");
    }

    // CombatListener: with the switch off a thrown snowball is stopped, the thrower told and the snowball kept; on, it
    // flies and is used up.
    @Test
    void aSnowballIsStoppedWithTheSwitchOffAndFliesWithItOn() {
        // With two snowballs in hand, a stopped throw must leave both.
        alice.getInventory().setItemInMainHand(new ItemStack(Material.SNOWBALL, 2));
        assertTrue(server.shoot(alice).isCancelled());
        assertEquals(2, alice.getInventory().getItemInMainHand().getAmount());
        assertEquals(Collections.singletonList(""), alice.getMessages());

        Main.instance.getConfig().set("", true);
        assertFalse(server.shoot(alice).isCancelled());
        assertEquals(1, alice.getInventory().getItemInMainHand().getAmount());
        // A throw that flies sends no further message.
        assertEquals(1, alice.getMessages().size());
    }

    // CombatListener: with fights on in a listed world, a bare-fist blow (no weapon the weapon list allows) is
    // stopped and the hitter told.
    @Test
    void aBareFistBlowIsStopped() {
        Main.instance.getConfig().set("", true);
        // A blow is checked only when fights are on and the world is listed.
        Main.worldConfig.getConfig().set(alice.getWorld().getName(), true);
        assertTrue(server.hit(alice, bob).isCancelled());
        assertEquals(java.util.Collections.singletonList(""), alice.getMessages());
    }

    // ArmorDurabilityListener: a victim the combat rules remembered with one armour piece has that piece spared the
    // wear of the next hit, then wears it again.
    @Test
    void aRememberedVictimsArmourIsSparedOneHit() {
        ItemStack helmet = new ItemStack(Material.IRON_HELMET);
        bob.getInventory().setHelmet(helmet);
        // This marks bob as hit with one armour piece, so the next hit spares that piece.
        CombatListener.armorPieces.put(bob.getUniqueId(), 1);

        server.hit(alice, bob);
        // Durability 0 means the spared hit did no wear. Removing the entry makes the next hit
        // wear the helmet to 1.
        assertEquals(0, bob.getInventory().getHelmet().getDurability());
        assertFalse(CombatListener.armorPieces.containsKey(bob.getUniqueId()));
        server.hit(alice, bob);
        assertEquals(1, bob.getInventory().getHelmet().getDurability());
    }

    // InventoryListener: with wear on at a chance of 100, an item clicked in the armour slots (5 to 8 of the player's
    // own inventory, whose top is the crafting grid) wears; slots 5 to 8 of a chest are no armour slots, and an empty
    // helmet slot clicked does no harm. (Both have a holder, as the panels' clicks, which every title passes, read it.)
    @Test
    void onlyTheArmourSlotsWearTheClickedItem() {
        // A chance of 100 makes every armour-slot click wear the item.
        Main.instance.getConfig().set("", 100);
        // The key already holds 100, so the switch is given as a default, which is read when the
        // key is read as a boolean.
        Main.instance.getConfig().addDefault("", true);
        // The log size is taken now so only entries from the clicks below are checked, and there
        // must be none.
        int logged = log.size();
        ItemStack stored = new ItemStack(Material.IRON_HELMET);
        Inventory chest = new Inventory(new MenuHolder(alice), 27, "chest");
        chest.setItem(6, stored);
        alice.openInventory(chest);
        server.click(alice, 6);
        assertEquals(0, stored.getDurability());

        ItemStack worn = new ItemStack(Material.IRON_CHESTPLATE);
        Inventory own = new Inventory(new MenuHolder(alice), 9, "crafting", InventoryType.CRAFTING);
        own.setItem(6, worn);
        alice.openInventory(own);
        // Slot 5, the helmet slot, is empty. Clicking it must log nothing and wear nothing.
        server.click(alice, 5);
        server.click(alice, 6);
        // The chestplate in slot 6 wears by exactly 1.
        assertEquals(1, worn.getDurability());
        assertEquals(Collections.emptyList(), log.subList(logged, log.size()));
    }

    // ItemMergeListener: with the switch on, items dropped side by side stay apart; off, they merge.
    @Test
    void droppedItemsStayApartWithTheSwitchOnAndMergeWithItOff() {
        alice.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND, 4));
        server.drop(alice);
        // Two drops of one diamond each merge into a single entity of 2.
        server.drop(alice);
        assertEquals(1, items().size());
        assertEquals(2, ((Item) items().get(0)).getItemStack().getAmount());

        Main.plugin.getConfig().set("", true);
        server.drop(alice);
        // The third drop stays apart, which makes two entities.
        assertEquals(2, items().size());
    }

    /**
     * Merged items leave dead entities behind, so only live ones are counted.
     */
    java.util.List<Entity> items() {
        java.util.List<Entity> items = new java.util.ArrayList<>();
        for (Entity entity : alice.getWorld().getEntities()) {
            if (entity instanceof Item && !entity.isDead()) {
                items.add(entity);
            }
        }
        return items;
    }

    // CraftItemListener: in a configured world a player without the permission gets no result, the grid shows the
    // no-craft item instead; in a world not configured the rule leaves the grid alone.
    @Test
    void craftingInAConfiguredWorldIsRefusedToAllButOps() {
        Main.worldConfig.getConfig().set(alice.getWorld().getName(), true);
        org.bukkit.event.inventory.CraftItemEvent craft = server.craft(alice, new ItemStack(Material.DIAMOND_SWORD));
        assertTrue(craft.isCancelled());
        // The result slot shows the no-craft item's type in place of the sword.
        assertEquals(me.wouter.minetopia.utils.ItemCatalog.MenuItems.noCraft.createItem().getType(),
                craft.getInventory().getResult().getType());
        assertFalse(holds(alice, Material.DIAMOND_SWORD));

        // Setting the world's entry to null takes the world out of the config.
        Main.worldConfig.getConfig().set(alice.getWorld().getName(), null);
        craft = server.craft(alice, new ItemStack(Material.DIAMOND_SWORD));
        assertEquals(Material.DIAMOND_SWORD, craft.getInventory().getResult().getType());
    }

    static boolean holds(Player player, Material type) {
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && item.getType() == type) {
                return true;
            }
        }
        return false;
    }

    // PointsCommand: without an amount the usage; holding nothing (air, not the main config's item) the refusal;
    // nothing changes.
    @Test
    void pointsWithoutAnAmountGiveTheUsageAndWithoutTheItemARefusal() {
        Main.plugin.getConfig().set("", "STONE");
        // With no arguments the player gets the usage. With "3" and an empty hand she gets the
        // refusal.
        new PointsCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        new PointsCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"3"});
        assertEquals(java.util.Arrays.asList("", ""), alice.getMessages());
        // The refusal must leave the hand as it was.
        assertEquals(Material.AIR, alice.getInventory().getItemInMainHand().getType());
    }
}
