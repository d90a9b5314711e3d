/*
 * Runs the helmet command and checks both the in-memory config list and the config.yml in the test
 * folder, so the added helmet is shown to be saved.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Collections;
import java.util.List;

import me.wouter.minetopia.economy.commands.HelmetCommand;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

// The helmet command's sub-command words are "", so an admin's one argument always adds the held item to the list of
// allowed helmets (kept in the config under the erased key "").
class HelmetCommandTest extends PluginTestBase {

    @Test
    void anAdminAddsTheHeldItemToTheAllowedHelmetsAndTheConfigIsSaved() {
        Player alice = server.join("alice");
        alice.setOp(true);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.LEATHER_HELMET));
        // The list's size is taken first, so the check does not depend on what the default list
        // already holds.
        int before = Main.plugin.getConfig().getStringList("").size();

        new HelmetCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        List<String> allowed = Main.plugin.getConfig().getStringList("");
        assertEquals(before + 1, allowed.size());
        // The new entry is the held item's material name, appended after the existing ones.
        assertEquals("LEATHER_HELMET", allowed.get(before));
        // Reloading the file from disk shows the list was written out, not only changed in memory.
        assertEquals(allowed, YamlConfiguration.loadConfiguration(new File(folder, "plugins/Minetopia/config.yml")).getStringList(""));
        assertEquals(Collections.singletonList(""), alice.getMessages());
    }

    @Test
    void anEmptyHandAddsNothingAndTheConsoleIsRefused() {
        Player alice = server.join("alice");
        alice.setOp(true);
        List<String> before = Main.plugin.getConfig().getStringList("");

        // An empty hand leaves the list as it was and gets one message.
        new HelmetCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {""});
        assertEquals(before, Main.plugin.getConfig().getStringList(""));
        assertEquals(Collections.singletonList(""), alice.getMessages());

        int logged = log.size();
        // The console, which has no hand, is refused with one logged line.
        new HelmetCommand().onCommand(server.getConsoleSender(), Main.getPluginCommand(""), "", new String[0]);
        assertEquals(Collections.singletonList(""), log.subList(logged, log.size()));
    }
}
