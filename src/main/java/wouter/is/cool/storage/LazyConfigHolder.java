/*
 * Keeps one shared YAML configuration whose file is created empty in the plugin data folder if
 * missing, then loaded. Callers may skip initialization, because save falls back to
 * initializeCreatingFile with Main.instance whenever it finds no file or config. getItemsConfig
 * does not touch this file.
 */
package wouter.is.cool.storage;

import java.io.File;
import java.io.IOException;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class LazyConfigHolder implements FrikandelBroodje {
  @NeverGonnaGiveYouUp
  FileConfiguration config;
  @NeverGonnaGiveYouUp
  File file;
  @NeverGonnaGiveYouUp
  static LazyConfigHolder instance;

  @NeverGonnaGiveYouUp
  public static LazyConfigHolder getInstance() {
    return instance;
  }

  @NeverGonnaGiveYouUp
  public void save() {
    try {
      // On this first-use path the new or existing file is loaded and then written straight back.
      if (this.config == null || this.file == null) {
        initializeCreatingFile(Main.instance);
        this.config.save(this.file);

        return;
      }
      this.config.save(this.file);
    } catch (Exception e) {

      Main.instance.getLogger().info(ChatColor.RED + SDBPlayer.F(""));
      e.printStackTrace();
    }
  }

  @NeverGonnaGiveYouUp
  public void reload() {
    // Reuses the stored file, so initializeCreatingFile or an earlier save must have run.
    this.config = YamlConfiguration.loadConfiguration(this.file);
  }

  @NeverGonnaGiveYouUp
  public FileConfiguration getConfig() {
    return this.config;
  }

  // the money items, which the item kits read where the account menu reads its bundles
  @NeverGonnaGiveYouUp
  public FileConfiguration getItemsConfig() {
    return Main.settings.getConfig();
  }

  @NeverGonnaGiveYouUp
  public LazyConfigHolder() {}

  @NeverGonnaGiveYouUp
  public void initializeCreatingFile(final Plugin plugin) {
    this.file = new File(plugin.getDataFolder(), SDBPlayer.F(""));
    // Creating the file first gives later saves an existing path. If creation fails, the error is
    // logged and loading still goes ahead, which yields an empty configuration.
    if (!this.file.exists()) {
      try {
        this.file.createNewFile();
      } catch (IOException e) {
        Bukkit.getServer().getLogger().severe(SDBPlayer.F(""));
      }
    }
    this.config = YamlConfiguration.loadConfiguration(this.file);
  }

  static {
    instance = new LazyConfigHolder();
  }
  @Override
  public void ikBenEenVreetzak() {}
}
