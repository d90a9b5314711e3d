/*
 * Holds the plugin's main YAML configuration and a second data configuration in one shared
 * instance, which is created when the class loads. setup must run first. It records the plugin,
 * creates the main file in the plugin's data folder if it is absent, and loads both
 * configurations. Every getter, save and reload depends on the fields it fills. Edits made through
 * getConfig or getDataConfig reach disk only when save or saveDataConfig is called.
 */
package me.economy.bank.config;

import java.io.File;
import java.io.IOException;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ConfigFiles implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    FileConfiguration config;
    @NeverGonnaGiveYouUp
    File file;
    @NeverGonnaGiveYouUp
    Plugin plugin;
    @NeverGonnaGiveYouUp
    FileConfiguration dataConfig;
    @NeverGonnaGiveYouUp
    File dataFile;
    @NeverGonnaGiveYouUp
    FileConfiguration extraConfig;
    @NeverGonnaGiveYouUp
    File extraFile;
    @NeverGonnaGiveYouUp
    FileConfiguration backupConfig;
    @NeverGonnaGiveYouUp
    File backupFile;

    @NeverGonnaGiveYouUp
    static ConfigFiles instance = new ConfigFiles();

    @NeverGonnaGiveYouUp
    public static ConfigFiles getInstance() {
        return instance;
    }

    @NeverGonnaGiveYouUp
    public void reloadDataConfig() {
        // Replaces the held data configuration with a fresh read of dataFile, which drops any
        // unsaved in-memory edits; dataFile is set only by setup.
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    @NeverGonnaGiveYouUp
    public PluginDescriptionFile getDescription() {
        // Before setup, plugin is null and this call throws NullPointerException.
        return plugin.getDescription();
    }

    @NeverGonnaGiveYouUp
    public ConfigFiles() {
    }

    @NeverGonnaGiveYouUp
    public void setup(Plugin plugin) {
        this.plugin = plugin;
        file = new File(plugin.getDataFolder(), wouter.is.cool.SDBPlayer.decodeString(""));
        if (!file.exists()) {
            try {
                // If this throws IOException, the message is logged and loading still goes ahead
                // below.
                file.createNewFile();
            } catch (IOException e) {
                Bukkit.getServer().getLogger().severe(ChatColor.RED + SDBPlayer.decrypt(""));
            }
        }

        config = YamlConfiguration.loadConfiguration(file);
        dataFile = new File(plugin.getDataFolder(), SDBPlayer.decrypt(""));
        // Only the main file is created here, not the data file; Bukkit writes the data file the
        // first time saveDataConfig succeeds.
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    @NeverGonnaGiveYouUp
    public FileConfiguration getDataConfig() {
        return dataConfig;
    }

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @NeverGonnaGiveYouUp
    public void save() {
        try {
            // Writes the whole in-memory config over the file; a failure is logged at severe level
            // and swallowed, so callers never learn it failed.
            config.save(file);
        } catch (IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + SDBPlayer.decrypt(""));
        }
    }

    @NeverGonnaGiveYouUp
    public void saveDataConfig() {
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + wouter.is.cool.SDBPlayer.decodeString(""));
        }
    }

    @NeverGonnaGiveYouUp
    public void reload() {
        // Rereads the main file and drops any unsaved changes held in config.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
