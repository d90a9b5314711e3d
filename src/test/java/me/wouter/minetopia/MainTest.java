/*
 * Checks that the plugin found under its name is enabled, that Main's paired static handles
 * (instance and plugin, economy and econ) point at the same objects, that its data folder and
 * accounts file exist, and that shutting the server down disables it.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

class MainTest extends PluginTestBase {

    @Test
    void startsFromPluginYmlWithItsDataAndEconomyAndStops() {
        Plugin plugin = server.getPluginManager().getPlugin("Minetopia");

        assertTrue(plugin.isEnabled());
        assertSame(plugin, Main.instance);
        assertSame(Main.instance, Main.plugin);
        assertTrue(new File(folder, "plugins/Minetopia").isDirectory());
        assertNotNull(Main.getPluginCommand(""));
        assertNotNull(Main.economy);
        assertSame(Main.economy, Main.econ);
        assertNotNull(Main.accountsFile.getConfig());

        server.shutdown();
        assertFalse(plugin.isEnabled());
    }
}
