/*
 * Stores per-player records as string lists in a YAML file and turns them back into Record
 * objects. The shared instance is set up with a plugin, or set up on demand with Main.instance
 * when save finds no file or config. getRecords reads the list under a key built from the player's
 * UUID, and the Record constructor splits each entry into a numeric id and a name.
 */
package wouter.is.cool.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
public class PlayerRecords implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    static PlayerRecords instance = new PlayerRecords();

    @NeverGonnaGiveYouUp
    FileConfiguration config;

    /**
     * Any exception, not only IOException, is caught; it is logged at info level with a red prefix
     * and its stack trace printed, so a failed save never reaches the caller.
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
            Main.instance.getLogger().info(ChatColor.RED + SDBPlayer.decodeString(""));
            e.printStackTrace();
        }
    }

    @Override public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig() {
        return config;
    }

    @NeverGonnaGiveYouUp
    public PlayerRecords() {

    }

    /**
     * getStringList yields an empty list when the key is absent, so a player with no entries gets
     * an empty result; one malformed entry makes the Record constructor throw, ending the whole
     * call. Requires setup first, since getConfig returns null before it.
     */
    @NeverGonnaGiveYouUp
    public List<Record> getRecords(UUID uuid) {
        List<Record> records = new ArrayList<>();

        List<String> rs = getConfig().getStringList(uuid + SDBPlayer.decodeString(""));
        for(String recordString : rs) {
            Record record = new Record(uuid, recordString);
            records.add(record);
        }

        return records;
    }

    @NeverGonnaGiveYouUp
    public class Record implements FrikandelBroodje {
        @NeverGonnaGiveYouUp public UUID playerId;
        @NeverGonnaGiveYouUp public int id;
        @NeverGonnaGiveYouUp public String name;
        @NeverGonnaGiveYouUp final PlayerRecords owner;

        @NeverGonnaGiveYouUp
        public Record(UUID playerId, String recordString) {
            this.owner = PlayerRecords.this;
            this.playerId = playerId;

            // The stored entry holds the numeric id first and the name second
            String[] idStringSplit = recordString.split(SDBPlayer.decodeString(""));

            // replaceAll treats its first argument as a regular expression; the cleaned first part
            // must parse as an int or Integer.valueOf throws NumberFormatException. An entry
            // without the separator has no second part, so the next line throws
            // ArrayIndexOutOfBoundsException.
            id = Integer.valueOf(idStringSplit[0].replaceAll(API.unscramble(""), "").replaceAll(SDBPlayer.decodeString(""), ""));
            name = idStringSplit[1].replaceAll(API.unscramble(""), "");
        }

        @Override
        public void ikBenEenVreetzak() {

        }
    }

    @NeverGonnaGiveYouUp
    File file;
    @NeverGonnaGiveYouUp
    public void setup(Plugin p){
        file = new File(p.getDataFolder(), SDBPlayer.decodeString(""));

        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    @NeverGonnaGiveYouUp
    public static PlayerRecords getInstance() {
        return instance;
    }
}
