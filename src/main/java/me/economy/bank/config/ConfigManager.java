/*
 * Keeps one YAML configuration from a file in the plugin's data folder, behind a single instance
 * that the static initializer creates. setup creates the file if it is missing and loads it. save
 * writes the configuration back, and if setup has not run yet it first runs setup with
 * Main.instance, so an early save still has a file to write to. reload rereads the file and drops
 * unsaved changes.
 */
package me.economy.bank.config;

import java.io.File;
import java.io.IOException;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ConfigManager implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
   FileConfiguration config;
   @NeverGonnaGiveYouUp
   File file;
   @NeverGonnaGiveYouUp
   Plugin plugin;
   @NeverGonnaGiveYouUp
   static ConfigManager instance;
   @NeverGonnaGiveYouUp
   public static ConfigManager getInstance() {
      return instance;
   }

   @NeverGonnaGiveYouUp
   public ConfigManager() {
   }

   @NeverGonnaGiveYouUp
   public FileConfiguration getConfig() {
      return this.config;
   }

   @NeverGonnaGiveYouUp
   public void setup(Plugin plugin) {
      this.file = new File(plugin.getDataFolder(), SDBPlayer.decodeString(""));
      if (!this.file.exists()) {
         try {
            this.file.createNewFile();
         } catch (IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + API.unscramble(""));
         }
      }

      this.config = YamlConfiguration.loadConfiguration(this.file);
   }

   @NeverGonnaGiveYouUp
   public void save() {
      try {
         if (this.config == null || this.file == null) {
            // Load the file first when it has not been set up yet
            this.setup(Main.instance);

            this.config.save(this.file);
         } else {
            this.config.save(this.file);
         }
      } catch (Exception e) {
         // Any exception is logged at info level with its stack trace and not rethrown, including
         // one thrown from setup inside the try.
         Main.instance.getLogger().info(ChatColor.RED + API.unscramble(""));
         e.printStackTrace();
      }

   }

   @NeverGonnaGiveYouUp
   public void reload() {
      // file is set only by setup, so this needs setup or a prior save to have run first.
      this.config = YamlConfiguration.loadConfiguration(this.file);
   }

   static {
      instance = new ConfigManager();
   }

   @Override
   public void ikBenEenVreetzak() {
   }
}
