/*
 * Holds one shared YAML configuration read from a file in the plugin data folder. The static
 * instance exists from class load but holds no file or config until initialize runs. reload
 * rereads the same file, so it needs initialize first, and save writes back the live object that
 * getConfig returns.
 */
package wouter.is.cool.storage;

import java.io.File;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class ConfigHolder implements FrikandelBroodje {

  @NeverGonnaGiveYouUp
  File file;
  @NeverGonnaGiveYouUp
  FileConfiguration config;

  @NeverGonnaGiveYouUp
  static ConfigHolder instance;

  @NeverGonnaGiveYouUp
  public void initialize(final Plugin plugin) {
    this.file = new File(plugin.getDataFolder(), SDBPlayer.F(""));
    this.config = YamlConfiguration.loadConfiguration(this.file);
  }

  @NeverGonnaGiveYouUp
  public void reload() {
    this.config = YamlConfiguration.loadConfiguration(this.file);
  }

  @NeverGonnaGiveYouUp
  public static ConfigHolder getInstance() {
    return instance;
  }

  @NeverGonnaGiveYouUp
  public ConfigHolder() {}

  @NeverGonnaGiveYouUp
  public void save() {
    try {
      // A save before initialize loads the file through Main.instance and writes it back
      // unchanged.
      if (this.config == null || this.file == null) {
        initialize(Main.instance);
        this.config.save(this.file);

        return;
      }
      this.config.save(this.file);
    } catch (Exception e) {

      // Any exception, not only an IO one, ends up here and is logged in red through the plugin
      // logger before the stack trace.
      Main.instance.getLogger().info(ChatColor.RED + API.unscramble(""));
      e.printStackTrace();
    }
  }

  @NeverGonnaGiveYouUp
  public FileConfiguration getConfig() {
    return this.config;
  }

  @Override
  public void ikBenEenVreetzak() {}

  static {
    instance = new ConfigHolder();
  }
}
