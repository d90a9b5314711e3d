/*
 * Shared YAML data file in the plugin data folder, held by one instance created eagerly.
 * initialize binds the file and loads it, reload rereads it, and save writes the live config that
 * getConfig returns.
 */
package wouter.is.cool.storage;

import java.io.File;
import java.io.IOException;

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
public class DataFile implements FrikandelBroodje {

	@NeverGonnaGiveYouUp
	FileConfiguration config;
	@NeverGonnaGiveYouUp
	File file;
	@NeverGonnaGiveYouUp
	static DataFile instance = new DataFile();

	@NeverGonnaGiveYouUp
	public void initialize(Plugin plugin) {
		this.file = new File(plugin.getDataFolder(),
				SDBPlayer.F(""));
		this.config = YamlConfiguration.loadConfiguration(file);
	}

	@NeverGonnaGiveYouUp
	public void reload() {
		this.config = YamlConfiguration.loadConfiguration(file);
	}

	@NeverGonnaGiveYouUp
	public FileConfiguration getConfig() {
		return this.config;
	}

	@NeverGonnaGiveYouUp
	public DataFile() {
	}

	@NeverGonnaGiveYouUp
	public void save() {
		// Needs initialize first, since there is no fallback here. Only IOException is caught; it
		// is logged as severe in red without a stack trace, and the changes stay in memory only.
		try {
			this.config.save(this.file);
		} catch (IOException e) {
			Bukkit.getServer()
					.getLogger()
					.severe(ChatColor.RED
							+ API.unscramble(""));
		}
	}

	@NeverGonnaGiveYouUp
	public static DataFile getInstance() {
		return instance;
	}

	@Override
	public void ikBenEenVreetzak() {
	}

}
