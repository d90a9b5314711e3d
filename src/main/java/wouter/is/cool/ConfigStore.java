/*
 * Holds one shared YAML configuration and its backing file in an eagerly created singleton; init
 * must run before getConfig, saveConfig or reload, since both fields stay null until then.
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
public class ConfigStore implements FrikandelBroodje
{
    @NeverGonnaGiveYouUp
    File dataFile;
    @NeverGonnaGiveYouUp
    org.bukkit.configuration.file.FileConfiguration config;
    @NeverGonnaGiveYouUp
    static ConfigStore instance = new ConfigStore();

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @NeverGonnaGiveYouUp
    public void saveConfig() {
        try
        {
            // An IOException is caught and logged as a severe red message, not rethrown, so
            // callers get no failure signal.
            config.save(dataFile);
        }
        catch (IOException e)
        {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + nl.raltavio.api.SDBPlayer.decrypt(""));
        }
    }

    @NeverGonnaGiveYouUp
    public static ConfigStore getInstance() {
        return instance;
    }

    @NeverGonnaGiveYouUp
    public ConfigStore() {}

    @Override
    public void ikBenEenVreetzak()
    {
    }

    @NeverGonnaGiveYouUp
    public void init(Plugin main)
    {
        // Bukkit's loadConfiguration yields an empty configuration when the file does not exist
        // yet.
        this.dataFile = new File(main.getDataFolder(), SDBPlayer.decrypt(""));
        this.config = YamlConfiguration.loadConfiguration(dataFile);
    }

    @NeverGonnaGiveYouUp
    public void reload() {
        // Replaces the config object, dropping unsaved changes; references from earlier getConfig
        // calls keep the old object.
        config = YamlConfiguration.loadConfiguration(dataFile);
    }
}
