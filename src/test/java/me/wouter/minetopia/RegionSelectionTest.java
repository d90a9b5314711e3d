package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.command.RegionBlockValueCommand;
import me.wouter.minetopia.commands4.WandCommand;
import me.wouter.minetopia.utils.location.cache.PlayerLocations;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

// The wand and what a selection is worth. The wand's clicks that store the two corners are in a listener that is not
// in the build (and the command's own corner words are shadowed by the wand's, all ""), so Alice's corners are stored
// here as the wand would. Bob never has a selection: the selections outlive a server.
class RegionSelectionTest extends PluginTestBase {

    @Test
    void theWandCommandGivesTheWandAndGivesTheUsageWithoutAWord() {
        Player alice = server.join("alice");

        // The word "" gives the wand, which lands in the first free slot, 0.
        new WandCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertTrue(WandCommand.isWand(alice.getInventory().getItem(0)));
        // Without a word the command only answers with its usage, so no second wand lands in slot
        // 1.
        new WandCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertNull(alice.getInventory().getItem(1));
        assertEquals(Arrays.asList("", ""), alice.getMessages());
    }

    @Test
    void theBlocksOfTheSelectionAreValuedAfterwards() {
        Player alice = server.join("alice");
        // 2 by 2 blocks, stone below and air above but for one brick block: five blocks that are not air
        PlayerLocations.setLocation(alice, true, new Location(alice.getWorld(), 0, 63, 0));
        PlayerLocations.setLocation(alice, false, new Location(alice.getWorld(), 1, 64, 1));
        alice.getWorld().setBlock(0, 64, 0, Material.BRICKS, (byte) 0);
        // what a block is worth: its name is erased, so every block counts it as its extra (2.5) and as its base (2)
        Main.blockValues.getConfig().set("", 2.5);

        // Only the first answer comes at once. The blocks are counted on a later tick.
        new RegionBlockValueCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), alice.getMessages());
        server.tick(1);
        // the extras, the bases, and their total with the extras cut to a whole number
        assertEquals(Arrays.asList("", "", "12.5", "10", "22"), alice.getMessages());
    }

    @Test
    void theBlockValueNeedsASelectionAndAPlayer() {
        Player bob = server.join("bob");
        int logged = log.size();

        new RegionBlockValueCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        new RegionBlockValueCommand().onCommand(bob, Main.getPluginCommand(""), "", new String[0]);
        // The tick lets any scheduled count run. The console gets no log entry at all, and bob
        // gets the one "" answer for having no selection.
        server.tick(1);
        assertEquals(Collections.singletonList(""), bob.getMessages());
        assertEquals(Collections.emptyList(), log.subList(logged, log.size()));
    }
}
