/*
 * Checks that the item command gives a player a dyed, named leather piece. The piece word picks
 * the material, the hex argument sets the dye, and the remaining words become the display name
 * with colour codes translated. An unknown piece or a missing name gives nothing.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.command.ItemFactory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

class DyedArmourCommandTest extends PluginTestBase {

    @Test
    void givesTheLeatherPieceDyedAndNamed() {
        Player alice = server.join("alice");

        new ItemFactory().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"helmet", "1e90ff", "&9Blue", "cap"});
        ItemStack cap = alice.getInventory().getItem(0);
        assertEquals(Material.LEATHER_HELMET, cap.getType());
        LeatherArmorMeta meta = (LeatherArmorMeta) cap.getItemMeta();
        // The hex argument 1e90ff is read as the RGB value 0x1e90ff.
        assertEquals(0x1e90ff, meta.getColor().asRGB());
        // "&9" becomes the section sign followed by 9, and the two name words are joined with one
        // space.
        assertEquals("\u00a79Blue cap", meta.getDisplayName());
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }

    @Test
    void anUnknownPieceOrAMissingNameIsRefused() {
        Player alice = server.join("alice");

        // "sword" is not a leather piece, and "boots" with only a colour has no name, so each call
        // is refused once.
        new ItemFactory().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"sword", "1e90ff", "Blue"});
        new ItemFactory().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"boots", "1e90ff"});
        assertEquals(Arrays.asList("", ""), alice.getMessages());
        // Slot 0 stays empty, so neither refused call gave an item.
        assertNull(alice.getInventory().getItem(0));
    }
}
