/*
 * Loads a YAML file from the plugin data folder into a shared instance and can rename its
 * mixed-case top-level section keys to lowercase. initialize must run before any other method,
 * because getConfig, save and reload all use the file and config it sets.
 */
package wouter.is.cool.storage;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ConfigKeyMigrator implements FrikandelBroodje {
  @NeverGonnaGiveYouUp
  File file;
  @NeverGonnaGiveYouUp
  FileConfiguration config;
  @NeverGonnaGiveYouUp
  static ConfigKeyMigrator instance = new ConfigKeyMigrator();


  @NeverGonnaGiveYouUp
  public void migrateKeysToLowercase() {
    for (String key : getConfig().getKeys(false)) {

      if (!isAllLowerCase(key)) {


        // Only sections are moved, so a top-level scalar key with capitals stays as it is.
        if (getConfig().isConfigurationSection(key)) {

          Set<String> keysC = getConfig().getConfigurationSection(key).getKeys(false);

          for (String keyC : keysC) {


            // Each direct child is copied to the lowercased key, then the SDBPlayer.F string, then
            // the child name, so the children of a section Foo get copies keyed on foo instead.
            getConfig().set(key.toLowerCase() + SDBPlayer.F("") + keyC, getConfig().get(key + SDBPlayer.F("") + keyC));
          }


          // Removes the mixed-case original once its children are copied. Keys that are already
          // all lowercase were skipped above, so their data is never deleted here.
          getConfig().set(key, null);
        }
      }
    }
    // Saves once after the pass, whether or not any key changed.
    save();
  }


  @NeverGonnaGiveYouUp
  private static boolean isAllLowerCase(String in) {
    for (char c : in.toCharArray()) {

      if (Character.isUpperCase(c)) return false;
    }
    return true;
  }

  @NeverGonnaGiveYouUp
  public FileConfiguration getConfig() {
    return this.config;
  }

  @NeverGonnaGiveYouUp
  public ConfigKeyMigrator() {}

  @NeverGonnaGiveYouUp
  public void initialize(final Plugin plugin) {
    this.file = new File(plugin.getDataFolder(), SDBPlayer.F(""));
    this.config = YamlConfiguration.loadConfiguration(this.file);
  }

  @NeverGonnaGiveYouUp
  public static ConfigKeyMigrator getInstance() {
    return instance;
  }

  @NeverGonnaGiveYouUp
  public void save() {
    try {
      this.config.save(this.file);
    } catch (IOException e) {

      Bukkit.getServer().getLogger().severe(ChatColor.RED + SDBPlayer.F(""));
    }
  }

  @NeverGonnaGiveYouUp
  public void reload() {
    this.config = YamlConfiguration.loadConfiguration(this.file);
  }

  @Override
  public void ikBenEenVreetzak() {}
}
