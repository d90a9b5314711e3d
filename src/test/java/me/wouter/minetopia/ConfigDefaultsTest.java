package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Collections;

import me.wouter.minetopia.utils.config.ConfigDefaults;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

// Every key ConfigDefaults writes is the erased "", so each value takes the place of the one before: what is left is
// the last of them.
class ConfigDefaultsTest extends PluginTestBase {

    @Override
    void prepare(File dataFolder) {
        // the lists are static and kept from the servers the earlier tests started
        ConfigDefaults.entries.clear();
        ConfigDefaults.prefixes.clear();
    }

    @Test
    void theStartWritesTheDefaultsAndThePrefixes() {
        // Thirteen defaults and thirteen prefixes are written, and each lands under the same
        // shared key.
        assertEquals(Collections.nCopies(13, ""), ConfigDefaults.entries);
        assertEquals(Collections.nCopies(13, ""), ConfigDefaults.prefixes);

        // no prefix setting of the four known: the prefixes are set, and saved with the defaults
        assertEquals(Collections.nCopies(13, ""), Main.plugin.getConfig().getStringList(""));
        assertEquals(Collections.nCopies(13, ""),
                YamlConfiguration.loadConfiguration(new File(folder, "plugins/Minetopia/config.yml")).getStringList(""));
        assertEquals("", Main.settings.getConfig().getString(""));

        // The player data file gets its own default of 25.
        assertEquals(25, Main.playerData.getConfig().getInt(""));
    }
}
