/*
 * Keeps one shared YAML configuration loaded from a data-folder file named through
 * wouter.is.cool.SDBPlayer.decodeString, while its save error text comes from
 * nl.raltavio.api.SDBPlayer.decrypt. getInstance returns the eagerly created instance; setup
 * assigns file and config and must run before getConfig, save or reload.
 */
package wouter.is.cool.storage;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class TertiaryConfig implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    static TertiaryConfig instance = new TertiaryConfig();

    @NeverGonnaGiveYouUp
    FileConfiguration config;

    @NeverGonnaGiveYouUp
    File file;

    @NeverGonnaGiveYouUp
    public TertiaryConfig() {

    }

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @Override public void ikBenEenVreetzak() {

    }

    /**
     * Calling setup again rebinds the file and discards any unsaved in-memory changes.
     */
    @NeverGonnaGiveYouUp
    public void setup(Plugin plugin) {
        file = new File(plugin.getDataFolder(), SDBPlayer.decodeString(""));

        config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * An IOException is logged at severe level and swallowed, so the caller cannot tell the write
     * failed.
     */
    @NeverGonnaGiveYouUp
    public void save() {
        try {
            config.save(file);
        } catch(IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + nl.raltavio.api.SDBPlayer.decrypt(""));
        }
    }

    /**
     * Replaces the in-memory configuration with the file's current contents, dropping unsaved
     * edits.
     */
    @NeverGonnaGiveYouUp
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public static TertiaryConfig getInstance() {
        return instance;
    }
}
