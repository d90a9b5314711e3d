/*
 * Keeps a second singleton YAML configuration with the same lifecycle as ConfigStore: init loads
 * it from a file in the plugin's data folder, getConfig exposes it, saveConfig writes it back and
 * reload re-reads it.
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
public class SecondaryConfigStore implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public SecondaryConfigStore() {
    }

    /**
     * Created when the class loads, but dataFile and config stay null until init runs.
     */
    @NeverGonnaGiveYouUp
    static SecondaryConfigStore instance = new SecondaryConfigStore();

    @NeverGonnaGiveYouUp
    File dataFile;
    @NeverGonnaGiveYouUp
    org.bukkit.configuration.file.FileConfiguration config;

    @NeverGonnaGiveYouUp
    public void init(Plugin main) {
        this.dataFile = new File(main.getDataFolder(), API.unscramble(""));
        this.config = YamlConfiguration.loadConfiguration(dataFile);
    }

    @NeverGonnaGiveYouUp
    public void saveConfig() {
        try {
            // Write failures are only logged as severe, not rethrown, so the in-memory config may
            // differ from disk afterwards.
            config.save(dataFile);
        } catch (IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + SDBPlayer.decrypt(""));
        }
    }

    @NeverGonnaGiveYouUp
    public void reload() {
        // Re-reads from the dataFile set by init and swaps in a new object; holders of the old one
        // do not see the reload.
        config = YamlConfiguration.loadConfiguration(dataFile);
    }

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @NeverGonnaGiveYouUp
    public static SecondaryConfigStore getInstance() {
        return instance;
    }

    @Override
    public void ikBenEenVreetzak() {

    }
}
