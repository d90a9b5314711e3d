package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class MainTest {

    @Test
    void startsFromPluginYmlAndStops(@TempDir File folder) throws Exception {
        Server server = Host.start(folder, System.out);
        Plugin plugin = server.getPluginManager().getPlugin("Minetopia");

        assertTrue(plugin.isEnabled());
        assertSame(plugin, Main.instance);
        assertSame(Main.instance, Main.plugin);
        assertTrue(new File(folder, "plugins/Minetopia").isDirectory());
        assertNotNull(Main.getPluginCommand(""));

        server.shutdown();
        assertFalse(plugin.isEnabled());
    }
}
