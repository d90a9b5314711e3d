/*
 * Holds one shared YAML configuration bound to a file in the plugin's data folder, reached through
 * getInstance. setup must run first: it fixes the file and loads it, and reload, save and
 * getConfig all rely on the file and config fields it assigns.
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
public class BackupConfig implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    File file;

    @NeverGonnaGiveYouUp
    static BackupConfig instance = new BackupConfig();

    /**
     * A missing file loads as an empty configuration rather than failing, so a first run starts
     * blank.
     */
    @NeverGonnaGiveYouUp
    public void setup(Plugin plugin) {
        file = new File(plugin.getDataFolder(), SDBPlayer.decodeString(""));

        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Only IOException is caught and logged at severe level through the server logger; calling
     * this before setup leaves config null, and that exception reaches the caller.
     */
    @NeverGonnaGiveYouUp
    public void save() {
        try {
            config.save(file);
        } catch(IOException ignored) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + SDBPlayer.decodeString(""));
        }
    }

    @Override public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    FileConfiguration config;

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @NeverGonnaGiveYouUp
    public static BackupConfig getInstance() {
        return instance;
    }

    @NeverGonnaGiveYouUp
    public BackupConfig() {

    }
}
