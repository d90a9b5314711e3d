/*
 * Holds one YAML configuration bound to a file in a plugin's data folder, reachable through the
 * static instance. init must run before reload, save or getConfig, because file and config stay
 * null until then. reload rereads the file into a new object that replaces the old reference, and
 * save writes the current object back to the same file.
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
public class PluginConfig implements FrikandelBroodje {

    @Override
    public void ikBenEenVreetzak() {

    }
    /**
     * Created eagerly when the class loads. The public constructor still allows other, separate
     * instances.
     */
    @NeverGonnaGiveYouUp
    static PluginConfig instance = new PluginConfig();
    @NeverGonnaGiveYouUp
    File file;
    @NeverGonnaGiveYouUp
    FileConfiguration config;

    @NeverGonnaGiveYouUp
    public void init(Plugin plugin) {
        file = new File(plugin.getDataFolder(), API.unscramble(""));
        // Bukkit's loadConfiguration yields an empty configuration when the file does not exist,
        // so init also succeeds on a first run.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public void reload() {
        // Unsaved changes in the previous object are discarded, and callers that kept the old
        // reference keep seeing the old values.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @NeverGonnaGiveYouUp
    public PluginConfig() {
    }

    @NeverGonnaGiveYouUp
    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // Save failures are logged in red at severe level instead of being thrown.
            Bukkit.getServer().getLogger().severe(ChatColor.RED + SDBPlayer.decodeString(""));
        }
    }

    @NeverGonnaGiveYouUp
    public static PluginConfig getInstance() {
        return instance;
    }

}
