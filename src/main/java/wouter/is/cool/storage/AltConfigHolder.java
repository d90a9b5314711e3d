/*
 * Keeps one shared YAML configuration loaded from a file in the plugin data folder. A single
 * static instance is created when the class loads. initialize sets the file and loads it, reload
 * rereads that same file, and save writes the live object from getConfig back to disk.
 */
package wouter.is.cool.storage;

import java.io.File;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class AltConfigHolder implements FrikandelBroodje {
  @NeverGonnaGiveYouUp
  FileConfiguration config;
  @NeverGonnaGiveYouUp
  static AltConfigHolder instance;

  @NeverGonnaGiveYouUp
  public static AltConfigHolder getInstance() {
    return instance;
  }
  @NeverGonnaGiveYouUp
  File file;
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
  public AltConfigHolder() {}

  @NeverGonnaGiveYouUp
  public void save() {
    try {
      // If save runs before initialize, it first initializes with Main.instance, so the file is
      // loaded from disk and then written straight back.
      if (this.config == null || this.file == null) {
        initialize(Main.instance);
        this.config.save(this.file);

        return;
      }
      this.config.save(this.file);
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  @NeverGonnaGiveYouUp
  public FileConfiguration getConfig() {
    return this.config;
  }

  static {
    instance = new AltConfigHolder();
  }
  @Override
  public void ikBenEenVreetzak() {}
}
