/*
 * Keeps per-player values in a shared configuration reached through ConfigHolder, with an optional
 * in-memory map in front of it. Every path is built by joining the player's UUID, a fixed piece of
 * text and the caller's key, and the cache uses that same joined text as its map key. Reads check
 * the cache first when cacheEnabled is set and otherwise fall back to the configuration. Writes
 * always go to the configuration first and then update the cache. Nothing reaches disk until save
 * or load calls storage.save(), and initialize must run before setDefaults for copied defaults to
 * take effect.
 */
package me.wouter.minetopia.utils.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.ConfigHolder;

@NeverGonnaGiveYouUp
public class PlayerData implements FrikandelBroodje {

    /**
     * Shared singleton holding the configuration that every read and write in this class goes
     * through.
     */
    @NeverGonnaGiveYouUp
    static ConfigHolder storage = ConfigHolder.getInstance();
    /**
     * Off by default, so reads and writes skip the cache until something sets this flag.
     */
    @NeverGonnaGiveYouUp
    public static boolean cacheEnabled = false;
    /**
     * Set by load so that its save runs only once.
     */
    @NeverGonnaGiveYouUp
    public static boolean initialized = false;
    // In-memory copy of player values, only read and filled while cacheEnabled is set
    @NeverGonnaGiveYouUp
    public static ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    @NeverGonnaGiveYouUp
    public PlayerData() {
    }

    /**
     * Registers default values under this player's paths without overwriting stored ones. Some
     * defaults are copied from the plugin's main configuration at call time and others are
     * literals. Because initialize turned on copyDefaults, these defaults are written out with the
     * file on the next save.
     */
    @NeverGonnaGiveYouUp
    public static void setDefaults(OfflinePlayer p) {
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), Main.plugin.getConfig().getInt(wouter.is.cool.SDBPlayer.F("")));
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), 1);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), Main.plugin.getConfig().getString(SDBPlayer.F("")));
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), Main.plugin.getConfig().getString(SDBPlayer.F("")));
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0F);
        // The list default holds one string taken from the plugin configuration. String.valueOf
        // turns a missing value into the text "null" rather than a null element.
        ArrayList<String> alz = new ArrayList<>();
        alz.add(String.valueOf(Main.plugin.getConfig().getString(SDBPlayer.F(""))));
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), alz);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), Main.plugin.getConfig().getString(wouter.is.cool.SDBPlayer.F("")));
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), Main.plugin.getConfig().getString(wouter.is.cool.SDBPlayer.F("")));
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), false);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), SDBPlayer.F(""));
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), Main.plugin.getConfig().getString(SDBPlayer.F("")));
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), SDBPlayer.F(""));
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), false);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0D);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), true);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), true);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), true);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), Main.plugin.getConfig().getInt(wouter.is.cool.SDBPlayer.F("")));
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F(""), 0);
        storage.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), Main.plugin.getConfig().getString(wouter.is.cool.SDBPlayer.F("")));
        // This default goes into the separate messages configuration, not into storage.
        Main.messages.getConfig().addDefault(p.getUniqueId() + SDBPlayer.F(""), "");
    }

    /**
     * A cached entry is returned only if it is a List. Any other cached type falls through to the
     * configuration lookup. The cast to List<String> is unchecked, so elements are not verified.
     */
    @NeverGonnaGiveYouUp
    public static List<String> getStringList(final OfflinePlayer p, final String key) {
        if (cacheEnabled) {
            if (cache.containsKey(p.getUniqueId() + wouter.is.cool.SDBPlayer.F("") + key)) {
                if (cache.get(p.getUniqueId() + SDBPlayer.F("") + key) instanceof List) {
                    return (List<String>) cache.get(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
                }
            }
        }
        return storage.getConfig().getStringList(p.getUniqueId() + SDBPlayer.F("") + key);
    }

    /**
     * Returns an empty string on any failure, for example when a cached value is not a String and
     * the cast throws ClassCastException.
     */
    @NeverGonnaGiveYouUp
    public static String getString(final OfflinePlayer p, final String key) {
        try {
            String value = "";
            if (cacheEnabled) {
                if (cache.containsKey(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key)) {
                    value = (String) cache.get(p.getUniqueId() + SDBPlayer.F("") + key);
                } else {
                    value = storage.getConfig().getString(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
                }
            } else {
                value = storage.getConfig().getString(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
            }
            // For one particular key, the value gets a fixed prefix when it does not already
            // contain a certain piece of text. If the value is null, contains throws and the catch
            // returns an empty string, which matches what the null check below gives.
            if (key.equals(SDBPlayer.F("")) && !value.contains(wouter.is.cool.SDBPlayer.F(""))) {
                value = SDBPlayer.F("") + value;
            }
            // Covers keys that are missing from both the cache and the configuration.
            if (value == null) {
                value = "";
            }
            return value;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * The configuration is written before the cache, so the file stays the source of truth even
     * when caching is off.
     */
    @NeverGonnaGiveYouUp
    public static void setList(final OfflinePlayer p, final String key, final List<String> value) {
        storage.getConfig().set(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key, value);
        if (cacheEnabled) {
            cache.remove(p.getUniqueId() + SDBPlayer.F("") + key);
            cache.put(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key, value);
        }
    }

    /**
     * Accepts any value type. A null passed to set removes the path from the configuration.
     */
    @NeverGonnaGiveYouUp
    public static void setObject(final OfflinePlayer p, final String key, final Object val) {
        storage.getConfig().set(p.getUniqueId() + SDBPlayer.F("") + key, val);
        // ConcurrentHashMap rejects null values, so a null is handled by dropping the cache entry
        // instead of storing it. This happens even when caching is off.
        if (val == null) {
            cache.remove(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
        } else {
            if (cacheEnabled) {
                cache.remove(p.getUniqueId() + SDBPlayer.F("") + key);
                cache.put(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key, val);
            }
        }
    }

    /**
     * Saves the storage once and then sets initialized, so later calls do nothing. Call save to
     * write changes after that.
     */
    @NeverGonnaGiveYouUp
    public static void load() {
        if (!initialized) {
            storage.save();
            initialized = true;
        }
    }

    /**
     * Required by the implemented interface; the body is empty.
     */
    @Override
    public void ikBenEenVreetzak() {
    }

    /**
     * A cached Double is returned as is. Any other cached type is parsed from its text, so a
     * cached Integer 5 becomes "5" and then 5.0. Text that is not numeric throws
     * NumberFormatException, which is not caught here.
     */
    @NeverGonnaGiveYouUp
    public static double getDouble(final OfflinePlayer p, final String key) {
        if (cacheEnabled) {
            if (cache.containsKey(p.getUniqueId() + SDBPlayer.F("") + key)) {
                Object obj;
                if ((obj = cache.get(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key)) instanceof Double) {
                    return (Double) obj;
                } else {
                    return Double.valueOf(obj.toString());
                }
            }
        }
        // Bukkit's getDouble gives 0.0 when the path is missing or not numeric.
        return storage.getConfig().getDouble(p.getUniqueId() + SDBPlayer.F("") + key);
    }

    /**
     * The (int) cast unboxes an Integer. A cached Double or null throws, and the catch turns that
     * into 0, the same value Bukkit's getInt gives for a missing path.
     */
    @NeverGonnaGiveYouUp
    public static int getInt(final OfflinePlayer p, final String key) {
        try {
            if (cacheEnabled) {
                if (cache.containsKey(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key)) {
                    return (int) cache.get(p.getUniqueId() + SDBPlayer.F("") + key);
                }
            }
            return storage.getConfig().getInt(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Same write-then-cache order as setInt. A null value is passed straight to the cache's put.
     */
    @NeverGonnaGiveYouUp
    public static void setBoolean(final OfflinePlayer p, final String key, final Boolean value) {
        storage.getConfig().set(p.getUniqueId() + SDBPlayer.F("") + key, value);
        if (cacheEnabled) {
            cache.remove(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
            cache.put(p.getUniqueId() + SDBPlayer.F("") + key, value);
        }
    }

    /**
     * Clears the player's whole section by setting the bare UUID path to null. It then drops every
     * cache entry whose key starts with the UUID text, whether or not caching is currently on.
     */
    @NeverGonnaGiveYouUp
    public static void remove(final OfflinePlayer p) {
        storage.getConfig().set(String.valueOf(p.getUniqueId()), null);
        cache.keySet().removeIf(key -> key.startsWith(String.valueOf(p.getUniqueId())));
    }

    /**
     * Autoboxes the int, so the cached value is an Integer, which getInt unboxes and getDouble
     * parses through toString.
     */
    @NeverGonnaGiveYouUp
    public static void setInt(final OfflinePlayer p, final String key, final int value) {
        storage.getConfig().set(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key, value);
        if (cacheEnabled) {
            cache.remove(p.getUniqueId() + SDBPlayer.F("") + key);
            cache.put(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key, value);
        }
    }

    @NeverGonnaGiveYouUp
    public static void setDouble(final OfflinePlayer p, final String key, final Double value) {
        storage.getConfig().set(p.getUniqueId() + SDBPlayer.F("") + key, value);
        if (cacheEnabled) {
            cache.remove(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
            cache.put(p.getUniqueId() + SDBPlayer.F("") + key, value);
        }
    }

    /**
     * Writes all pending configuration changes. It is not limited by the initialized flag.
     */
    @NeverGonnaGiveYouUp
    public static void save() {
        storage.save();
    }

    /**
     * Mirrors setObject: a null clears the path and always removes the cache entry, while a
     * non-null value is cached only when caching is on.
     */
    @NeverGonnaGiveYouUp
    public static void setString(final OfflinePlayer p, final String key, final String value) {
        storage.getConfig().set(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key, value);
        if (value == null) {
            cache.remove(p.getUniqueId() + SDBPlayer.F("") + key);
        } else {
            if (cacheEnabled) {
                cache.remove(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
                cache.put(p.getUniqueId() + SDBPlayer.F("") + key, value);
            }
        }
    }

    /**
     * Reads only the configuration and never the cache. With deep set to true, nested paths such
     * as each player's individual values are included as well as top-level UUID sections.
     */
    @NeverGonnaGiveYouUp
    public static Set<String> getKeys(final boolean deep) {
        return storage.getConfig().getKeys(deep);
    }

    /**
     * A cached value that is not a Boolean throws ClassCastException, which is not caught. A
     * cached null is returned as null rather than false.
     */
    @NeverGonnaGiveYouUp
    public static Boolean getBoolean(final OfflinePlayer p, final String key) {
        if (cacheEnabled) {
            if (cache.containsKey(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key)) {
                return (Boolean) cache.get(p.getUniqueId() + SDBPlayer.F("") + key);
            }
        }
        // Bukkit's getBoolean gives false for a missing path.
        return storage.getConfig().getBoolean(p.getUniqueId() + "" + wouter.is.cool.SDBPlayer.F("") + key);
    }

    /**
     * Prepares the storage for the given plugin and turns on copyDefaults, so defaults later
     * registered by setDefaults are copied into the saved file.
     */
    @NeverGonnaGiveYouUp
    public static void initialize(final Plugin plugin) {
        storage.initialize(plugin);
        storage.getConfig().options().copyDefaults(true);
    }
}
