package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.commands2.MaterialRulesCommand;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The material rules are kept in the data file, each material under its name, with the switch and the list of names
// under the erased key "". The command works when the main config's switch (its erased key "") is on. Every sub-command
// word is "", so one argument always lists the held material (removing it and turning the rules on cannot be reached)
// and two always add to the list, which takes the switch's place. Every message is "", so a value put into it is the
// whole text.
class MaterialRulesTest extends PluginTestBase {

    Player alice;

    @BeforeEach
    void switchedOn() {
        Main.plugin.getConfig().set("", true);
        alice = server.join("alice");
        // The one-argument form lists whatever material is in the main hand.
        alice.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
    }

    @Test
    void theHeldMaterialIsListedOnce() {
        new MaterialRulesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        // The material is listed under its enum name with an empty value.
        assertTrue(Main.dataManager.getConfig().contains("DIAMOND_SWORD"));
        assertEquals("", Main.dataManager.getConfig().getString("DIAMOND_SWORD"));
        // Listing it again does not change the entry; the repeat and the no-argument call each get
        // "".
        new MaterialRulesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        new MaterialRulesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[0]);
        // The first reply holds the material name in lower case.
        assertEquals(Arrays.asList("diamond_sword", "", ""), alice.getMessages());
    }

    @Test
    void aNameIsAddedToTheListWhileTheRulesAreOn() {
        new MaterialRulesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "stone"});
        // While the data file's switch is off, the name is refused and the list stays empty.
        assertFalse(Main.dataManager.getConfig().getStringList("").contains("stone"));
        // The switch sits under the same key the list is written to, so adding a name replaces the
        // switch.
        Main.dataManager.getConfig().set("", true);
        new MaterialRulesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"", "stone"});
        assertEquals(Collections.singletonList("stone"), Main.dataManager.getConfig().getStringList(""));
        assertEquals(Arrays.asList("", "stone"), alice.getMessages());
    }

    @Test
    void nothingIsListedWhenTheCommandIsSwitchedOffOrForTheConsole() {
        Main.plugin.getConfig().set("", false);
        // Switched off in the main config, the command only replies "".
        new MaterialRulesCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        Main.plugin.getConfig().set("", true);
        int logged = log.size();
        new MaterialRulesCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[] {""});
        assertFalse(Main.dataManager.getConfig().contains("DIAMOND_SWORD"));
        assertEquals(Collections.singletonList(""), alice.getMessages());
        // The console is refused without a line in the log, and nothing is listed for it.
        assertEquals(logged, log.size());
    }
}
