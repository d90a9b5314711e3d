/*
 * Keeps one shared YAML configuration loaded from a file in a plugin's data folder, whose name
 * comes from API.unscramble. Callers go through getInstance; setup binds the file and loads it,
 * reload rereads it, and save writes it back, first setting itself up with Main.instance when
 * either field is still null.
 */
package wouter.is.cool.storage;

import java.io.File;

import me.wouter.minetopia.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PrimaryConfig implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    static PrimaryConfig instance = new PrimaryConfig();

    @NeverGonnaGiveYouUp
    FileConfiguration config;

    @NeverGonnaGiveYouUp
    File file;

    /**
     * Every exception is caught, logged at info level with a red prefix, and its stack trace
     * printed, so the caller cannot tell a save failed.
     */
    @NeverGonnaGiveYouUp
    public void save() {
        try {
            if(config != null && file != null) {
                config.save(file);
            } else {
                this.setup(Main.instance);
                config.save(file);
            }
        } catch(Exception e) {
            Main.instance
                    .getLogger()
                    .info(ChatColor.RED + SDBPlayer.decodeString(""));
            e.printStackTrace();
        }
    }

    /**
     * Needs setup or save to have run first, since file is only assigned in setup; reloading also
     * drops any unsaved in-memory edits.
     */
    @NeverGonnaGiveYouUp
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public static PrimaryConfig getInstance() {
        return instance;
    }

    @Override public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @NeverGonnaGiveYouUp
    public PrimaryConfig() {

    }

    @NeverGonnaGiveYouUp
    public void setup(Plugin p) {
        file = new File(p.getDataFolder(), API.unscramble(""));

        config = YamlConfiguration.loadConfiguration(file);
    }
}
