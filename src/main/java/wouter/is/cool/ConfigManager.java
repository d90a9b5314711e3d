/*
 * Keeps one shared YAML configuration for a plugin in a file inside the plugin's data folder and
 * fills it with defaults. initialize must run first on the shared instance: it sets the file,
 * loads it and registers fixed defaults. Then, depending on an integer read back, it either
 * generates numbered defaults in a loop or registers a fixed table of one hundred pairs, and
 * writes the result. getConfig then hands out the live object, reload replaces it from disk, and
 * save writes it back. setDefaultCosts overwrites a second hundred-pair table with set, replacing
 * stored values.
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

/**
 * Both fields stay null until initialize runs. Every method other than getInstance, the
 * constructor and the empty interface method therefore depends on that call having happened first
 * on the same object.
 */
@NeverGonnaGiveYouUp
public class ConfigManager implements FrikandelBroodje
{
    /**
     * Target of every load and save. It is set in initialize and reused by reload and save, so all
     * reads and writes go to the same file.
     */
    @NeverGonnaGiveYouUp
    File configFile;
    /**
     * The live configuration. reload replaces it wholesale, so a caller that kept a reference from
     * getConfig before a reload keeps reading the old object.
     */
    @NeverGonnaGiveYouUp
    FileConfiguration config;

    /**
     * Created eagerly when the class loads. The constructor is public, so further instances can
     * exist, each with its own unset fields; only this one is reached through getInstance.
     */
    @NeverGonnaGiveYouUp
    static ConfigManager instance = new ConfigManager();

    /**
     * Returns the shared instance without initializing it; callers still need initialize to have
     * run once.
     */
    @NeverGonnaGiveYouUp
    public static ConfigManager getInstance()
    {
        return instance;
    }

    /**
     * Sets up the file and configuration, registers defaults, and saves. Keys registered with
     * addDefault only fill gaps: values already in the file win when read, and copyDefaults plus
     * save writes the missing ones into the file. Calling it again rebuilds the configuration from
     * the file and registers the defaults anew.
     */
    @NeverGonnaGiveYouUp
    public void initialize(Plugin plugin)
    {
        // The file sits directly in the plugin's data folder; its name comes from API.unscramble.
        configFile = new File(plugin.getDataFolder(), API.unscramble(""));
        // When the file is missing, Bukkit returns an empty configuration, so on a first run every
        // value comes from the defaults registered below.
        config = YamlConfiguration.loadConfiguration(configFile);
        // Ten fixed defaults follow: two booleans and eight integers. Each one only records a
        // fallback, so a value already present in the file stays in effect.
        config.addDefault(API.unscramble(""), true);
        config.addDefault(API.unscramble(""), 100);
        config.addDefault(API.unscramble(""), 2500);
        config.addDefault(API.unscramble(""), 4000);
        config.addDefault(API.unscramble(""), 500);
        config.addDefault(API.unscramble(""), 1200);
        config.addDefault(API.unscramble(""), 1750);
        config.addDefault(API.unscramble(""), 1500);
        config.addDefault(API.unscramble(""), 350);
        config.addDefault(API.unscramble(""), true);
        // Bukkit's getInt returns the value stored in the file, else a numeric default registered
        // for that key, else 0. The result decides which set of numbered defaults gets registered.
        int depth = config.getInt(API.unscramble(""));
        // Exactly 100 selects the fixed table in addDefaultPrices. Any other value, including one
        // an admin wrote into the file, switches to the generated defaults.
        if (depth != 100)
        {
            // Runs depth times; a depth of 0 or below registers nothing, so no numbered defaults
            // are added at all.
            for (int i = 1; i <= depth; i++)
            {
                // Each index gets two keys, built by putting i between two strings, with defaults
                // rising linearly. For a depth of 3 the first key gets 1250, 2500 and 3750, and
                // the second gets 250, 500 and 750. The products are plain int arithmetic, so an
                // index above 1717986 wraps the first value around.
                config.addDefault(API.unscramble("") + i + API.unscramble(""), i * 1250);
                config.addDefault(API.unscramble("") + i + API.unscramble(""), i * 250);
            }
        } else
        {
            // On this branch the file is saved once inside addDefaultPrices and again just below.
            addDefaultPrices();
        }

        // copyDefaults(true) makes the next save write every registered default whose key the file
        // lacks, while keys already present keep their stored values.
        config.options().copyDefaults(true);
        // Writes the merged result to disk; on a write failure save only logs, so initialize still
        // returns normally.
        save();
    }

    /**
     * Re-reads the file into a new configuration object. The new object carries none of the
     * defaults initialize registered, and its copyDefaults option is off. Keys missing from the
     * file therefore read as 0, false or null until initialize runs again.
     */
    @NeverGonnaGiveYouUp
    public void reload()
    {
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    /**
     * Returns the current object, which is null before initialize and a different object after
     * each reload.
     */
    @NeverGonnaGiveYouUp
    public FileConfiguration getConfig()
    {
        return config;
    }

    /**
     * Writes the current configuration to configFile. An IOException is caught and logged at
     * severe level and not rethrown, so callers cannot tell a failed write from a successful one.
     */
    @NeverGonnaGiveYouUp
    public void save()
    {
        try
        {
            config.save(configFile);
        } catch (IOException ex)
        {
            // The ChatColor.RED prefix adds a colour code in front of the logged message text.
            Bukkit.getServer().getLogger()
                    .severe(ChatColor.RED
                            + API.unscramble(""));
        }
    }

    /**
     * Leaves both fields null; initialize supplies them.
     */
    @NeverGonnaGiveYouUp
    public ConfigManager()
    {
    }

    /**
     * Empty implementation of the interface method; calling it changes nothing.
     */
    @Override
    public void ikBenEenVreetzak()
    {
    }

    /**
     * Registers one hundred pairs of defaults, the same count as the value 100 that selects this
     * method in initialize, then copies defaults and saves on its own. Values already in the file
     * are not replaced. Whole numbers such as 50 are stored as Integer and fractions as Double,
     * and Bukkit's getDouble converts either.
     */
    @NeverGonnaGiveYouUp
    public void addDefaultPrices()
    {
        // Each line registers an integer default followed by a decimal default. In the first 49
        // lines the integer is 0 and the decimal climbs by 0.25 per line, from 50 to 62.
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 50);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 50.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 50.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 50.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 51);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 51.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 51.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 51.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 52);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 52.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 52.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 52.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 53);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 53.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 53.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 53.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 54);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 54.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 54.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 54.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 55);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 55.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 55.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 55.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 56);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 56.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 56.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 56.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 57);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 57.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 57.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 57.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 58);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 58.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 58.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 58.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 59);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 59.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 59.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 59.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 60);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 60.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 60.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 60.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 61);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 61.25);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 61.5);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 61.75);
        config.addDefault(API.unscramble(""), 0); config.addDefault(API.unscramble(""), 62);
        // The next ten lines raise the integer by 250 per line, from 250 to 2500, while the
        // decimal keeps its 0.25 step, from 62.25 to 64.5.
        config.addDefault(API.unscramble(""), 250); config.addDefault(API.unscramble(""), 62.25);
        config.addDefault(API.unscramble(""), 500); config.addDefault(API.unscramble(""), 62.5);
        config.addDefault(API.unscramble(""), 750); config.addDefault(API.unscramble(""), 62.75);
        config.addDefault(API.unscramble(""), 1000); config.addDefault(API.unscramble(""), 63);
        config.addDefault(API.unscramble(""), 1250); config.addDefault(API.unscramble(""), 63.25);
        config.addDefault(API.unscramble(""), 1500); config.addDefault(API.unscramble(""), 63.5);
        config.addDefault(API.unscramble(""), 1750); config.addDefault(API.unscramble(""), 63.75);
        config.addDefault(API.unscramble(""), 2000); config.addDefault(API.unscramble(""), 64);
        config.addDefault(API.unscramble(""), 2250); config.addDefault(API.unscramble(""), 64.25);
        config.addDefault(API.unscramble(""), 2500); config.addDefault(API.unscramble(""), 64.5);
        // From here the integer jumps to 8000 and then rises by 2500 per line, while the decimal
        // rises by 2.5, from 70 to 170 over 41 lines. For example, the line after 8000 and 70
        // holds 10500 and 72.5.
        config.addDefault(API.unscramble(""), 8000); config.addDefault(API.unscramble(""), 70);
        config.addDefault(API.unscramble(""), 10500); config.addDefault(API.unscramble(""), 72.5);
        config.addDefault(API.unscramble(""), 13000); config.addDefault(API.unscramble(""), 75);
        config.addDefault(API.unscramble(""), 15500); config.addDefault(API.unscramble(""), 77.5);
        config.addDefault(API.unscramble(""), 18000); config.addDefault(API.unscramble(""), 80);
        config.addDefault(API.unscramble(""), 20500); config.addDefault(API.unscramble(""), 82.5);
        config.addDefault(API.unscramble(""), 23000); config.addDefault(API.unscramble(""), 85);
        config.addDefault(API.unscramble(""), 25500); config.addDefault(API.unscramble(""), 87.5);
        config.addDefault(API.unscramble(""), 28000); config.addDefault(API.unscramble(""), 90);
        config.addDefault(API.unscramble(""), 30500); config.addDefault(API.unscramble(""), 92.5);
        config.addDefault(API.unscramble(""), 33000); config.addDefault(API.unscramble(""), 95);
        config.addDefault(API.unscramble(""), 35500); config.addDefault(API.unscramble(""), 97.5);
        config.addDefault(API.unscramble(""), 38000); config.addDefault(API.unscramble(""), 100);
        config.addDefault(API.unscramble(""), 40500); config.addDefault(API.unscramble(""), 102.5);
        config.addDefault(API.unscramble(""), 43000); config.addDefault(API.unscramble(""), 105);
        config.addDefault(API.unscramble(""), 45500); config.addDefault(API.unscramble(""), 107.5);
        config.addDefault(API.unscramble(""), 48000); config.addDefault(API.unscramble(""), 110);
        config.addDefault(API.unscramble(""), 50500); config.addDefault(API.unscramble(""), 112.5);
        config.addDefault(API.unscramble(""), 53000); config.addDefault(API.unscramble(""), 115);
        config.addDefault(API.unscramble(""), 55500); config.addDefault(API.unscramble(""), 117.5);
        config.addDefault(API.unscramble(""), 58000); config.addDefault(API.unscramble(""), 120);
        config.addDefault(API.unscramble(""), 60500); config.addDefault(API.unscramble(""), 122.5);
        config.addDefault(API.unscramble(""), 63000); config.addDefault(API.unscramble(""), 125);
        config.addDefault(API.unscramble(""), 65500); config.addDefault(API.unscramble(""), 127.5);
        config.addDefault(API.unscramble(""), 68000); config.addDefault(API.unscramble(""), 130);
        config.addDefault(API.unscramble(""), 70500); config.addDefault(API.unscramble(""), 132.5);
        config.addDefault(API.unscramble(""), 73000); config.addDefault(API.unscramble(""), 135);
        config.addDefault(API.unscramble(""), 75500); config.addDefault(API.unscramble(""), 137.5);
        config.addDefault(API.unscramble(""), 78000); config.addDefault(API.unscramble(""), 140);
        config.addDefault(API.unscramble(""), 80500); config.addDefault(API.unscramble(""), 142.5);
        config.addDefault(API.unscramble(""), 83000); config.addDefault(API.unscramble(""), 145);
        config.addDefault(API.unscramble(""), 85500); config.addDefault(API.unscramble(""), 147.5);
        config.addDefault(API.unscramble(""), 88000); config.addDefault(API.unscramble(""), 150);
        config.addDefault(API.unscramble(""), 90500); config.addDefault(API.unscramble(""), 152.5);
        config.addDefault(API.unscramble(""), 93000); config.addDefault(API.unscramble(""), 155);
        config.addDefault(API.unscramble(""), 95500); config.addDefault(API.unscramble(""), 157.5);
        config.addDefault(API.unscramble(""), 98000); config.addDefault(API.unscramble(""), 160);
        config.addDefault(API.unscramble(""), 100500); config.addDefault(API.unscramble(""), 162.5);
        config.addDefault(API.unscramble(""), 103000); config.addDefault(API.unscramble(""), 165);
        config.addDefault(API.unscramble(""), 105500); config.addDefault(API.unscramble(""), 167.5);
        config.addDefault(API.unscramble(""), 108000); config.addDefault(API.unscramble(""), 170);
        // Copies the defaults and writes the file right away, so calling this method by itself
        // after initialize also persists the table.
        config.options().copyDefaults(true);
        save();
    }

    /**
     * Writes one hundred pairs with set, which, unlike addDefault, replaces values already stored,
     * including any edited in the file, and then saves. It needs config to have been created by
     * initialize, and it does not touch the copyDefaults option.
     */
    @NeverGonnaGiveYouUp
    public void setDefaultCosts()
    {
        // Each line sets an integer first value and an integer second value. The first 11 lines
        // set 0 and 250.
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 250);
        // From here the second value rises line by line, for example from 250 to 276 to 308. The
        // first value stays 0 through the line that sets 7222.
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 276);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 308);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 343);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 381);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 423);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 469);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 520);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 576);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 757);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 850);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 869);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 899);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 940);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 1051);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 1173);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 1308);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 1456);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 1619);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 1764);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 1919);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 2085);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 2263);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 2453);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 2657);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 2875);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 3108);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 3357);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 3624);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 3909);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 4014);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 4326);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 4661);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 5019);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 5402);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 5812);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 6251);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 6720);
        config.set(API.unscramble(""), 0); config.set(API.unscramble(""), 7222);
        // The first value becomes nonzero here at 488161, and each later one is about 7 percent
        // above the previous. For example, 488161 times 1.07 is about 522332, next to the stored
        // 522333. The sequence ends at 14379785.
        config.set(API.unscramble(""), 488161); config.set(API.unscramble(""), 7759);
        config.set(API.unscramble(""), 522333); config.set(API.unscramble(""), 8334);
        config.set(API.unscramble(""), 558896); config.set(API.unscramble(""), 8950);
        config.set(API.unscramble(""), 598019); config.set(API.unscramble(""), 9608);
        config.set(API.unscramble(""), 639880); config.set(API.unscramble(""), 10312);
        config.set(API.unscramble(""), 684672); config.set(API.unscramble(""), 11066);
        config.set(API.unscramble(""), 732599); config.set(API.unscramble(""), 11872);
        config.set(API.unscramble(""), 783881); config.set(API.unscramble(""), 12735);
        config.set(API.unscramble(""), 838752); config.set(API.unscramble(""), 13658);
        config.set(API.unscramble(""), 897465); config.set(API.unscramble(""), 14646);
        config.set(API.unscramble(""), 960288); config.set(API.unscramble(""), 15703);
        config.set(API.unscramble(""), 1027508); config.set(API.unscramble(""), 16176);
        config.set(API.unscramble(""), 1099433); config.set(API.unscramble(""), 17340);
        config.set(API.unscramble(""), 1176393); config.set(API.unscramble(""), 18585);
        config.set(API.unscramble(""), 1258741); config.set(API.unscramble(""), 19918);
        config.set(API.unscramble(""), 1346853); config.set(API.unscramble(""), 21344);
        config.set(API.unscramble(""), 1441133); config.set(API.unscramble(""), 22870);
        config.set(API.unscramble(""), 1542012); config.set(API.unscramble(""), 24502);
        config.set(API.unscramble(""), 1649953); config.set(API.unscramble(""), 26249);
        config.set(API.unscramble(""), 1765449); config.set(API.unscramble(""), 28119);
        config.set(API.unscramble(""), 1889031); config.set(API.unscramble(""), 30119);
        config.set(API.unscramble(""), 2021263); config.set(API.unscramble(""), 32259);
        config.set(API.unscramble(""), 2162751); config.set(API.unscramble(""), 34549);
        config.set(API.unscramble(""), 2314144); config.set(API.unscramble(""), 36999);
        config.set(API.unscramble(""), 2476134); config.set(API.unscramble(""), 39621);
        config.set(API.unscramble(""), 2649464); config.set(API.unscramble(""), 42426);
        config.set(API.unscramble(""), 2834926); config.set(API.unscramble(""), 45427);
        config.set(API.unscramble(""), 3033371); config.set(API.unscramble(""), 48639);
        config.set(API.unscramble(""), 3245707); config.set(API.unscramble(""), 52076);
        config.set(API.unscramble(""), 3472906); config.set(API.unscramble(""), 55753);
        config.set(API.unscramble(""), 3716010); config.set(API.unscramble(""), 59687);
        // The second value switches here to round figures that never decrease. Steps such as
        // 64500, 65000, 70000 and 80000 repeat before it reaches 100000 on the last three lines.
        config.set(API.unscramble(""), 3976130); config.set(API.unscramble(""), 60000);
        config.set(API.unscramble(""), 4254459); config.set(API.unscramble(""), 62000);
        config.set(API.unscramble(""), 4552272); config.set(API.unscramble(""), 63000);
        config.set(API.unscramble(""), 4870931); config.set(API.unscramble(""), 64000);
        config.set(API.unscramble(""), 5211896); config.set(API.unscramble(""), 64500);
        config.set(API.unscramble(""), 5576728); config.set(API.unscramble(""), 64500);
        config.set(API.unscramble(""), 5967099); config.set(API.unscramble(""), 65000);
        config.set(API.unscramble(""), 6384796); config.set(API.unscramble(""), 65000);
        config.set(API.unscramble(""), 6831732); config.set(API.unscramble(""), 70000);
        config.set(API.unscramble(""), 7309953); config.set(API.unscramble(""), 70000);
        config.set(API.unscramble(""), 7821650); config.set(API.unscramble(""), 70000);
        config.set(API.unscramble(""), 8369166); config.set(API.unscramble(""), 70000);
        config.set(API.unscramble(""), 8955007); config.set(API.unscramble(""), 70000);
        config.set(API.unscramble(""), 9581858); config.set(API.unscramble(""), 70000);
        config.set(API.unscramble(""), 10252588); config.set(API.unscramble(""), 70000);
        config.set(API.unscramble(""), 10970269); config.set(API.unscramble(""), 80000);
        config.set(API.unscramble(""), 11738188); config.set(API.unscramble(""), 80000);
        config.set(API.unscramble(""), 12559861); config.set(API.unscramble(""), 100000);
        config.set(API.unscramble(""), 13439051); config.set(API.unscramble(""), 100000);
        config.set(API.unscramble(""), 14379785); config.set(API.unscramble(""), 100000);
        // One save at the end writes all hundred replacements. If that write fails, the new values
        // exist only in memory, and the next reload replaces them with the file's contents.
        save();
    }
}
