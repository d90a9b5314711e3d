/*
 * Calls ShopCommand.onCommand directly with a player as sender, then reads what the player was
 * sent or has open. Known shops are echoed back by name, while an unknown shop and an empty
 * argument array each get one "" message. An opened menu carries the shop's name as its
 * ObjectHolder target.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;

import me.plugin.shop.commands.ShopCommand;
import me.wouter.minetopia.utils.holder.ObjectHolder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

// Shops are the top-level sections of the bank module's item file. With every sub-command word "", two arguments
// always list a shop and three or more always open its menu.
class ShopCommandTest extends PluginTestBase {

    @Test
    void aKnownShopIsNamedAndAnUnknownOneRefused() {
        Player alice = server.join("alice");
        Main.shopsFile.getConfig().set("bakery.bread", 3);
        // Removing the only item still leaves the empty bakery section, so bakery stays a known
        // shop.
        Main.shopsFile.getConfig().set("bakery.bread", null);
        Main.shopsFile.getConfig().set("dairy", true); // a shop without an item section

        new ShopCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bakery"});
        new ShopCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "dairy"});
        new ShopCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "nowhere"});
        new ShopCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        // There is one message per call, in call order; a top-level value that is not a section,
        // like dairy, still counts as a shop.
        assertEquals(Arrays.asList("bakery", "dairy", "", ""), alice.getMessages());
    }

    @Test
    void aKnownShopsMenuOpensWithItsNineButtons() {
        Player alice = server.join("alice");
        Main.shopsFile.getConfig().set("bakery.bread", 3);
        Main.shopsFile.getConfig().set("florist.rose", 2);

        new ShopCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "bakery", ""});
        Inventory menu = alice.getOpenInventory().getTopInventory();
        // The menu is a single row of nine slots, each a stone button whatever items the shop has.
        assertEquals(9, menu.getSize());
        assertEquals("bakery", ((ObjectHolder) menu.getHolder()).getTarget());
        for (int slot = 0; slot < 9; slot++) {
            assertEquals(Material.STONE_BUTTON, menu.getItem(slot).getType());
        }
        // Opening a second shop replaces the open menu without sending anything.
        new ShopCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "florist", ""});
        assertEquals("florist", ((ObjectHolder) alice.getOpenInventory().getTopInventory().getHolder()).getTarget());
        assertEquals(Collections.emptyList(), alice.getMessages());
    }

    @Test
    void anUnknownShopsMenuIsRefused() {
        Player alice = server.join("alice");
        new ShopCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "nowhere", ""});
        // The refusal is one message, and no menu is left open.
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getOpenInventory());
    }
}
