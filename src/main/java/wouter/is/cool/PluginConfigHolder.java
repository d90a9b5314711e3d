/*
 * Keeps a second YAML configuration, separate from PluginConfig's, loaded from a differently named
 * file in the plugin's data folder and shared through the static instance. init binds the file and
 * loads it, and must come first, since save, reload and getConfig all use fields that stay null
 * until then. Edits made through getConfig live only in memory until save writes them back.
 */
package wouter.is.cool;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class PluginConfigHolder implements FrikandelBroodje {


    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    @NeverGonnaGiveYouUp
    static PluginConfigHolder instance = new PluginConfigHolder();

    @NeverGonnaGiveYouUp
    File file;

    @NeverGonnaGiveYouUp
    FileConfiguration config;

    @NeverGonnaGiveYouUp
    public PluginConfigHolder() {
    }

    @NeverGonnaGiveYouUp
    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // An IOException while saving is logged at severe level and the in-memory values stay
            // unchanged.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + nl.raltavio.api.SDBPlayer.decrypt(""));
        }
    }

    @NeverGonnaGiveYouUp
    public void reload() {
        // Replaces the configuration object, which drops any edits that were not saved.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public static PluginConfigHolder getInstance() {
        return instance;
    }

    @NeverGonnaGiveYouUp
    public void init(Plugin plugin) {
        file = new File(plugin.getDataFolder(), SDBPlayer.decodeString(""));
        // A missing file gives an empty configuration rather than an error.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

}
