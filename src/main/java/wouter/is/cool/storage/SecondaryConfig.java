/*
 * Wraps one shared YAML configuration stored in the plugin's data folder, with its file name and
 * error text taken from nl.raltavio.api.SDBPlayer.decrypt rather than the wouter.is.cool class of
 * the same name. setup must precede reload, save and getConfig, because it alone assigns file and
 * config.
 */
package wouter.is.cool.storage;

import java.io.File;
import java.io.IOException;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class SecondaryConfig implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    static SecondaryConfig instance = new SecondaryConfig();

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @NeverGonnaGiveYouUp
    File file;

    /**
     * A missing file yields an empty configuration, so a first run starts blank instead of
     * failing.
     */
    @NeverGonnaGiveYouUp
    public void setup(Plugin plugin) {
        file = new File(plugin.getDataFolder(), SDBPlayer.decrypt(""));

        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    FileConfiguration config;

    @NeverGonnaGiveYouUp
    public SecondaryConfig() {

    }

    /**
     * Save the config.
     */
    @NeverGonnaGiveYouUp
    public void save() {
        // Only IOException is handled, by a severe log line on the server logger; a null config
        // from skipping setup throws out of this method.
        try {
            config.save(file);
        } catch(IOException ignored) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + SDBPlayer.decrypt(""));
        }
    }

    @Override public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public static SecondaryConfig getInstance() {
        return instance;
    }
}
