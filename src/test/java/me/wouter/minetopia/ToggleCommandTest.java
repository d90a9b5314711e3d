/*
 * Runs ToggleCommand straight on a joined player, with no arguments and the command looked up
 * under the name "". It then checks the unbreakable state of the main-hand item and the messages
 * the player got.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.command.ToggleCommand;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ToggleCommandTest extends PluginTestBase {

    @Test
    void theHeldItemIsMadeUnbreakableAndBackAgain() {
        Player alice = server.join("alice");
        alice.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));

        // A new sword starts breakable, so this first run makes it unbreakable. The second run
        // turns it back, which shows the command toggles rather than sets.
        new ToggleCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertTrue(Main.isUnbreakable(alice.getInventory().getItemInMainHand()));
        new ToggleCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertFalse(Main.isUnbreakable(alice.getInventory().getItemInMainHand()));
        // Each toggle sends exactly one message, and its text is "" whichever way the item went.
        assertEquals(Arrays.asList("", ""), alice.getMessages());
    }

    @Test
    void anEmptyHandIsRefused() {
        Player alice = server.join("alice");

        // With nothing in the main hand, the command answers with a single message and there is no
        // item to change.
        new ToggleCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }
}
