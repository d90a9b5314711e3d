/*
 * Registers default values for the plugin's main configuration and for the player-data file,
 * builds several string lists that become list defaults, and turns configured strings into potion
 * effects. setupConfig is the entry point. It first calls addDefaults, which prepares, fills and
 * saves the player-data file. It then fills the static entries and prefixes lists, registers the
 * main-config defaults, enables copying of defaults, runs one conditional update that also writes
 * to the settings config, and saves the main config. Every config key comes from API.unscramble at
 * run time, and getPotionEffects reads string lists from the same main config.
 */
package me.wouter.minetopia.utils.config;

import static me.wouter.minetopia.Main.playerData;
import static me.wouter.minetopia.Main.plugin;
import static me.wouter.minetopia.Main.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

/**
 * The class keeps only static state and static methods: the constructor and the interface method
 * have empty bodies, so creating an instance changes no configuration.
 */
@NeverGonnaGiveYouUp
public class ConfigDefaults implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ConfigDefaults() { }

    /**
     * This is the one interface method implemented here, and its empty body means calling it has
     * no effect on any field or config.
     */
    @Override
    public void ikBenEenVreetzak() {
    }

    /**
     * Entries lengte = 13
     * Prefixes lengte = 13
     */

    @NeverGonnaGiveYouUp
    public static ArrayList<String> entries = new ArrayList<>();

    /**
     * Both static lists start empty and are filled only by setupConfig, which appends thirteen
     * strings to each and never clears them. A second call in the same run therefore leaves
     * twenty-six in each. entries is later registered as a main-config list default, and prefixes
     * is written into the main config only by the conditional block near the end.
     */
    @NeverGonnaGiveYouUp
    public static ArrayList<String> prefixes = new ArrayList<>();
    /**
     * The order of steps matters: player data is handled first, then the local lists are built,
     * then defaults are registered, then copyDefaults is switched on, and the conditional update
     * and the final save come last so that they see every default.
     */
    @NeverGonnaGiveYouUp
    public static void setupConfig() {
        // Runs first, so the player-data file is prepared and saved before the main config is
        // touched. If it throws, no main-config default below is registered and the main file is
        // not saved.
        addDefaults();
        /*
        Setup entries
         */

        entries.add(API.unscramble(""));
        // Each call appends one string from API.unscramble, in order, so the list index of each
        // entry is fixed by its position here. Thirteen are added in total.
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));
        entries.add(API.unscramble(""));

        /*
        Setup prefixes
         */

        prefixes.add(API.unscramble(""));
        // Like entries, this list gets thirteen strings in a fixed order. Nothing here reads it
        // until the final check, where it may replace a stored value.
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));
        prefixes.add(API.unscramble(""));

        // Each catalog item contributes the string form of its material, so the stored list holds
        // plain text rather than objects. These three names become a list default further down.
        List<String> edelStickOnly = new ArrayList<>();
        edelStickOnly.add(MenuItems.EDEL_STICK_ITEM_1.getMaterial().toString());
        edelStickOnly.add(MenuItems.EDEL_STICK_ITEM_2.getMaterial().toString());
        edelStickOnly.add(MenuItems.EDEL_STICK_ITEM_3.getMaterial().toString());

        // ArrayList keeps insertion order and allows repeats, so any item added more than once
        // below appears that many times in the stored list, in this order.
        List<String> stickOnly = new ArrayList<>();
        stickOnly.add(MenuItems.STICK_ITEM_1.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_2.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_1.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_3.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_4.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_2.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_5.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_6.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_7.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_8.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_9.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_10.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_11.toString());
        stickOnly.add(MenuItems.STICK_ITEM_12.toString());
        stickOnly.add(MenuItems.STICK_ITEM_13.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_14.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_15.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_16.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_17.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_10.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_18.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_19.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_20.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_21.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_22.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_10.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_23.getMaterial().toString());
        stickOnly.add(MenuItems.EDEL_STICK_ITEM_3.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_24.getMaterial().toString());
        stickOnly.add(MenuItems.STICK_ITEM_25.getMaterial().toString());
        // The last element is a string from API.unscramble, not a catalog material, so this list
        // mixes both sources.
        stickOnly.add(API.unscramble(""));

        // Twelve catalog materials, added in order, make up this list. It is registered as a list
        // default near the end of setupConfig.
        List<String> frikandelOnly = new ArrayList<>();
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_1.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_2.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_3.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_4.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_5.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_6.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_7.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_8.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_9.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_10.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_11.getMaterial().toString());
        frikandelOnly.add(MenuItems.FRIKANDEL_ITEM_12.getMaterial().toString());

        List<String> broodjeOnly = new ArrayList<>();
        // Five strings from API.unscramble fill this list with no catalog lookups. It is passed to
        // addDefault further down.
        broodjeOnly.add(API.unscramble(""));
        broodjeOnly.add(API.unscramble(""));
        broodjeOnly.add(API.unscramble(""));
        broodjeOnly.add(API.unscramble(""));
        broodjeOnly.add(API.unscramble(""));


        // addDefault only registers a fallback. A value the server owner already stored at the
        // same key wins, and the default is used only when the key is absent.
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), false);
        // Unlike addDefault, set writes straight into the loaded config. This value replaces
        // whatever the file held at that key on every run and is written out by the final save.
        plugin.getConfig().set(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), true);

        // Whole numbers are boxed as Integer defaults, so getInt returns them as written.
        plugin.getConfig().addDefault(API.unscramble(""), 2);
        plugin.getConfig().addDefault(API.unscramble(""), 5);
        plugin.getConfig().addDefault(API.unscramble(""), 12);
        plugin.getConfig().addDefault(API.unscramble(""), true);


        // Material defaults are stored as strings, so they end up as plain text in the YAML file
        // and readers must map them back themselves.
        plugin.getConfig().addDefault(API.unscramble(""), MenuItems.FRIKANDEL_ITEM_2.getMaterial().toString());
        // Arrays.asList gives a fixed-size list. It is stored as a list default that getStringList
        // can read back as two strings.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble(""), API.unscramble("")));

        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), true);

        // A one-element list default still reads back through getStringList as a list, not as a
        // single string.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble("")));


        plugin.getConfig().addDefault(API.unscramble(""), false);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), 3);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);

        // This is another unconditional set, so the stored value at this key is reset on each run
        // before the following defaults are added.
        plugin.getConfig().set(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));

        plugin.getConfig().addDefault(API.unscramble(""), 1);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), 20);
        plugin.getConfig().addDefault(API.unscramble(""), false);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        // Eight strings form this list default, in this order.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble("")));
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), true);
        // The fallback is the string form of the catalog's default item material.
        plugin.getConfig().addDefault(API.unscramble(""), MenuItems.DEFAULT_ITEM.getMaterial().toString());
        plugin.getConfig().addDefault(API.unscramble(""), 10);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));

        // Like the other material defaults, this stores the material's string form.
        plugin.getConfig().addDefault(API.unscramble(""), MenuItems.STICK_ITEM_16.getMaterial().toString());
        plugin.getConfig().addDefault(API.unscramble(""), 8);
        plugin.getConfig().addDefault(API.unscramble(""), true);

        // Setting null removes the key from the loaded config, so any value stored there is
        // dropped. If a default exists at the same path, later reads return that default instead.
        plugin.getConfig().set(API.unscramble(""), null);
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble(""), API.unscramble(""), API.unscramble("")));


        plugin.getConfig().addDefault(API.unscramble(""), false);
        plugin.getConfig().addDefault(API.unscramble(""), false);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));

        plugin.getConfig().addDefault(API.unscramble(""), 20);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), 225);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), 5);

        plugin.getConfig().addDefault(API.unscramble(""), 1440);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), 20);

        // Sixteen decimal defaults follow, running from 0.335 down to 0.08, with 0.21 given twice.
        // They are stored as Double values and should be read with getDouble.
        plugin.getConfig().addDefault(API.unscramble(""), 0.335);
        plugin.getConfig().addDefault(API.unscramble(""), 0.325);
        plugin.getConfig().addDefault(API.unscramble(""), 0.31);
        plugin.getConfig().addDefault(API.unscramble(""), 0.29);
        plugin.getConfig().addDefault(API.unscramble(""), 0.27);
        plugin.getConfig().addDefault(API.unscramble(""), 0.25);
        plugin.getConfig().addDefault(API.unscramble(""), 0.235);
        plugin.getConfig().addDefault(API.unscramble(""), 0.22);
        plugin.getConfig().addDefault(API.unscramble(""), 0.21);
        plugin.getConfig().addDefault(API.unscramble(""), 0.21);
        plugin.getConfig().addDefault(API.unscramble(""), 0.19);
        plugin.getConfig().addDefault(API.unscramble(""), 0.17);
        plugin.getConfig().addDefault(API.unscramble(""), 0.16);
        plugin.getConfig().addDefault(API.unscramble(""), 0.14);
        plugin.getConfig().addDefault(API.unscramble(""), 0.10);
        plugin.getConfig().addDefault(API.unscramble(""), 0.08);


        // Five small integer defaults, non-increasing: 3, 3, 2, 2, 1.
        plugin.getConfig().addDefault(API.unscramble(""), 3);
        plugin.getConfig().addDefault(API.unscramble(""), 3);
        plugin.getConfig().addDefault(API.unscramble(""), 2);
        plugin.getConfig().addDefault(API.unscramble(""), 2);
        plugin.getConfig().addDefault(API.unscramble(""), 1);

        // Eleven defaults start at zero, so a fresh file holds 0 for each of these keys until it
        // is edited.
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);
        plugin.getConfig().addDefault(API.unscramble(""), 0);

        // Four keys share the same default of 30.
        plugin.getConfig().addDefault(API.unscramble(""), 30);
        plugin.getConfig().addDefault(API.unscramble(""), 30);
        plugin.getConfig().addDefault(API.unscramble(""), 30);
        plugin.getConfig().addDefault(API.unscramble(""), 30);

        plugin.getConfig().addDefault(API.unscramble(""), 40);
        plugin.getConfig().addDefault(API.unscramble(""), 15);
        plugin.getConfig().addDefault(API.unscramble(""), 10);
        plugin.getConfig().addDefault(API.unscramble(""), 30);

        plugin.getConfig().addDefault(API.unscramble(""), 5);

        plugin.getConfig().addDefault(API.unscramble(""), 25);
        plugin.getConfig().addDefault(API.unscramble(""), 5);
        plugin.getConfig().addDefault(API.unscramble(""), 10);
        plugin.getConfig().addDefault(API.unscramble(""), 15);
        plugin.getConfig().addDefault(API.unscramble(""), 20);

        plugin.getConfig().addDefault(API.unscramble(""), 25);
        plugin.getConfig().addDefault(API.unscramble(""), 30);
        plugin.getConfig().addDefault(API.unscramble(""), 10);


        // Eight catalog materials form this list default, each as its material's string form.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(MenuItems.DISABLED_ITEM_1.getMaterial().toString(),MenuItems.DISABLED_ITEM_2.getMaterial().toString(),MenuItems.DISABLED_ITEM_3.getMaterial().toString(),MenuItems.DISABLED_ITEM_4.getMaterial().toString(),MenuItems.DISABLED_ITEM_5.getMaterial().toString(),MenuItems.DISABLED_ITEM_6.getMaterial().toString(),MenuItems.DISABLED_ITEM_7.getMaterial().toString(),MenuItems.DISABLED_ITEM_8.getMaterial().toString()));
        // A second material list default, with seven entries this time.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(MenuItems.DISABLED_ITEM_9.getMaterial().toString(), MenuItems.DISABLED_ITEM_10.getMaterial().toString(), MenuItems.DISABLED_ITEM_11.getMaterial().toString(), MenuItems.DISABLED_ITEM_12.getMaterial().toString(), MenuItems.DISABLED_ITEM_13.getMaterial().toString(), MenuItems.DISABLED_ITEM_14.getMaterial().toString(), MenuItems.DISABLED_ITEM_15.getMaterial().toString()));

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), 1);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));



        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble("")));

        // The key is cleared first, so whatever the file stored there is dropped before the next
        // default is registered and the file is saved.
        plugin.getConfig().set(API.unscramble(""), null);
        plugin.getConfig().addDefault(API.unscramble(""), MenuItems.EDEL_STICK_ITEM_1.getMaterial().toString());


        plugin.getConfig().addDefault(API.unscramble(""), true);

        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));


        plugin.getConfig().addDefault(API.unscramble(""), true);

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));

        plugin.getConfig().set(API.unscramble(""), null);
        // The static entries list filled at the top is registered here as a list default. When its
        // key is absent, the saved file gets its thirteen strings in order.
        plugin.getConfig().addDefault(API.unscramble(""), entries);

        plugin.getConfig().addDefault(API.unscramble(""), true);
        // The local lists built earlier in this method are registered as defaults at their keys.
        plugin.getConfig().addDefault(API.unscramble(""), broodjeOnly);
        plugin.getConfig().addDefault(API.unscramble(""), edelStickOnly);

        plugin.getConfig().addDefault(API.unscramble(""), true);

        // The stick list, including its repeated entries, becomes one list default.
        plugin.getConfig().addDefault(API.unscramble(""), stickOnly);

        plugin.getConfig().addDefault(API.unscramble(""), frikandelOnly);

        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        // This removal runs on every call, so the key is never kept in the saved file unless
        // something sets it later.
        plugin.getConfig().set(API.unscramble(""), null);

        plugin.getConfig().addDefault(API.unscramble(""), false);

        // The default is the version string from the plugin's description file, read at run time.
        // An existing stored value at this key is kept.
        plugin.getConfig().addDefault(API.unscramble(""), plugin.getDescription().getVersion());



        // This stored value and the next are removed on every run. Reads then fall back to a
        // default at the same path, if one exists.
        plugin.getConfig().set(API.unscramble(""), null);

        plugin.getConfig().set(API.unscramble(""), null);

        plugin.getConfig().addDefault(API.unscramble(""), 10);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), 8);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        // Five strings from API.unscramble form this list default.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble("")));


        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), false);
        plugin.getConfig().addDefault(API.unscramble(""), true);


        plugin.getConfig().addDefault(API.unscramble(""), 5);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);


        plugin.getConfig().addDefault(API.unscramble(""), 4);

        // This is another key removed unconditionally before saving.
        plugin.getConfig().set(API.unscramble(""), null);


        plugin.getConfig().addDefault(API.unscramble(""), 6);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), false);

        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));

        plugin.getConfig().addDefault(API.unscramble(""), true);
        // Like the earlier five-element list, this one is stored whole as a single list default.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble(""), API.unscramble("")));

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), false);
        plugin.getConfig().addDefault(API.unscramble(""), true);


        plugin.getConfig().addDefault(API.unscramble(""), 4);

        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), false);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        // Three strings make up this list default.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble(""), API.unscramble(""), API.unscramble("")));

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), false);
        // Two more keys are removed from the stored config on every run.
        plugin.getConfig().set(API.unscramble(""), null);
        plugin.getConfig().set(API.unscramble(""), null);

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), false);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), 15);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        // A single string wrapped as a list, so readers can use getStringList at this key.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble("")));

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        // This integer default, 500, is the largest among the main-config defaults here.
        plugin.getConfig().addDefault(API.unscramble(""), 500);

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), true);

        // Four descending integer defaults: 25, 15, 10 and 5.
        plugin.getConfig().addDefault(API.unscramble(""), 25);
        plugin.getConfig().addDefault(API.unscramble(""), 15);
        plugin.getConfig().addDefault(API.unscramble(""), 10);
        plugin.getConfig().addDefault(API.unscramble(""), 5);

        plugin.getConfig().addDefault(API.unscramble(""), true);
        plugin.getConfig().addDefault(API.unscramble(""), API.unscramble(""));
        // This one-element list default is the last default registered before copying is enabled.
        plugin.getConfig().addDefault(API.unscramble(""), Arrays.asList(API.unscramble("")));


        // With copyDefaults on, the values the config reports include the registered defaults, so
        // the saveConfig call at the end writes every missing default into the file. It must run
        // before that save for new keys to reach disk.
        plugin.getConfig().options().copyDefaults(true);

        // getString returns the registered default when the file lacks the key, so a fresh install
        // is compared against that default. The block runs only when the stored string equals none
        // of the four candidates. It then overwrites a key with the thirteen prefixes and writes
        // two values into the separate settings config.
        if (!plugin.getConfig().getString(API.unscramble("")).equals(API.unscramble("")) && !plugin.getConfig().getString(API.unscramble("")).equals(API.unscramble("")) && !plugin.getConfig().getString(API.unscramble("")).equals(API.unscramble("")) && !plugin.getConfig().getString(API.unscramble("")).equals(API.unscramble(""))) {
            plugin.getConfig().set(API.unscramble(""), prefixes);

            settings.getConfig().set(API.unscramble(""), API.unscramble(""));
            settings.getConfig().set(API.unscramble(""), API.unscramble(""));
            // The settings config is saved on its own here. The main config is written by the
            // saveConfig call below, so the two files are written separately.
            settings.save();

        }

        // Writes the main config once, with the overwritten values, the removed keys and the
        // copied defaults all applied. Nothing above writes the main file before this point.
        plugin.saveConfig();
    }

    /**
     * Fills the player-data config with integer defaults and saves it. setupConfig calls it first,
     * but it can also run on its own, because it depends only on playerData and plugin.
     */
    @NeverGonnaGiveYouUp
    public static void addDefaults() {
        // Called before any getConfig on playerData, so every call that follows acts on the config
        // that setup leaves in place.
        playerData.setup(plugin);
        // copyDefaults is an option read at save time, so switching it on before the defaults are
        // added gives the same result. What matters is that it is set before the save at the end.
        playerData.getConfig().options().copyDefaults(true);

        // This first player-data block has seventeen integer defaults, from 10 to 500. Values
        // already in the file are kept.
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 30);
        playerData.getConfig().addDefault(API.unscramble(""), 25);
        playerData.getConfig().addDefault(API.unscramble(""), 25);
        playerData.getConfig().addDefault(API.unscramble(""), 25);
        playerData.getConfig().addDefault(API.unscramble(""), 75);
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 25);
        playerData.getConfig().addDefault(API.unscramble(""), 25);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 400);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 500);


        // This block has fifteen more integer defaults, from 10 to 300.
        playerData.getConfig().addDefault(API.unscramble(""), 75);
        playerData.getConfig().addDefault(API.unscramble(""), 75);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 20);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 300);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 70);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 30);


        // Fifteen defaults again, including 1000, the largest so far in this file.
        playerData.getConfig().addDefault(API.unscramble(""), 75);
        playerData.getConfig().addDefault(API.unscramble(""), 20);
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 1000);
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 20);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 35);
        playerData.getConfig().addDefault(API.unscramble(""), 500);
        playerData.getConfig().addDefault(API.unscramble(""), 80);
        playerData.getConfig().addDefault(API.unscramble(""), 75);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 25);


        // This block of fifteen includes 1550 and 2500.
        playerData.getConfig().addDefault(API.unscramble(""), 80);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 80);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 1550);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 2500);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 500);
        playerData.getConfig().addDefault(API.unscramble(""), 50);



        // Two keys share a default of 50.
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 50);



        // At 5000, this single default is the largest value in the player-data file.
        playerData.getConfig().addDefault(API.unscramble(""), 5000);



        // Four defaults here: 40, 10, 10 and 500.
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 500);



        // This is the longest block, with twenty-five integer defaults from 20 to 600.
        playerData.getConfig().addDefault(API.unscramble(""), 200);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 250);
        playerData.getConfig().addDefault(API.unscramble(""), 400);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 450);
        playerData.getConfig().addDefault(API.unscramble(""), 600);
        playerData.getConfig().addDefault(API.unscramble(""), 75);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 60);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 500);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 200);
        playerData.getConfig().addDefault(API.unscramble(""), 300);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 25);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 20);



        // Four defaults: one at 50 and three at 150.
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 150);


        // Ten defaults in two runs, five at 100 followed by five at 60.
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 60);
        playerData.getConfig().addDefault(API.unscramble(""), 60);
        playerData.getConfig().addDefault(API.unscramble(""), 60);
        playerData.getConfig().addDefault(API.unscramble(""), 60);
        playerData.getConfig().addDefault(API.unscramble(""), 60);


        // Fourteen defaults, starting with five at 100 and then values from 100 to 250.
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 200);
        playerData.getConfig().addDefault(API.unscramble(""), 250);
        playerData.getConfig().addDefault(API.unscramble(""), 175);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 200);
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 100);
        playerData.getConfig().addDefault(API.unscramble(""), 200);


        // Another fourteen, from 15 to 400.
        playerData.getConfig().addDefault(API.unscramble(""), 150);
        playerData.getConfig().addDefault(API.unscramble(""), 75);
        playerData.getConfig().addDefault(API.unscramble(""), 90);
        playerData.getConfig().addDefault(API.unscramble(""), 250);
        playerData.getConfig().addDefault(API.unscramble(""), 15);
        playerData.getConfig().addDefault(API.unscramble(""), 15);
        playerData.getConfig().addDefault(API.unscramble(""), 20);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 30);
        playerData.getConfig().addDefault(API.unscramble(""), 400);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 15);
        playerData.getConfig().addDefault(API.unscramble(""), 60);
        playerData.getConfig().addDefault(API.unscramble(""), 50);

        // Three defaults: 120, 120 and 60.
        playerData.getConfig().addDefault(API.unscramble(""), 120);
        playerData.getConfig().addDefault(API.unscramble(""), 120);
        playerData.getConfig().addDefault(API.unscramble(""), 60);

        // Five defaults, then one more below.
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 40);
        playerData.getConfig().addDefault(API.unscramble(""), 50);
        playerData.getConfig().addDefault(API.unscramble(""), 10);
        playerData.getConfig().addDefault(API.unscramble(""), 30);

        // This is the last player-data default before the file is saved.
        playerData.getConfig().addDefault(API.unscramble(""), 25);

        // Saves the player-data file. Because copyDefaults is on, every default above that was
        // missing from the file is written to it.
        playerData.save();

    }

    /**
     * Builds a new list with one PotionEffect per string at path in the main config. Each string
     * is split by the API.unscramble separator: part 0 names the effect type and part 1 gives the
     * amplifier, and any further parts are ignored. The duration for all effects is 20 times
     * multiplier. A missing path gives an empty list, since getStringList returns an empty list
     * there.
     */
    @NeverGonnaGiveYouUp
    public static List<PotionEffect> getPotionEffects(String path, int multiplier) {
        // A fresh list is made on each call, so callers can change the result without affecting
        // later calls.
        List<PotionEffect> potionEffects = new ArrayList<>();

        for(String s : plugin.getConfig().getStringList(path)) {
            // String.split treats its argument as a regular expression, so any special characters
            // in the separator act as regex syntax. An entry without the separator yields one
            // part, and reading part 1 then throws ArrayIndexOutOfBoundsException.
            String[] split = s.split(API.unscramble(""));

            // The duration is in server ticks at 20 per second: a multiplier of 3 gives 60 ticks,
            // or three seconds, and a multiplier above 107374182 overflows the int product.
            // getByName returns null for an unknown name, which the PotionEffect constructor
            // rejects. A non-numeric amplifier makes Integer.valueOf throw NumberFormatException.
            potionEffects.add(new PotionEffect(PotionEffectType.getByName(split[0]), 20 * multiplier, Integer.valueOf(split[1])));
        }

        // Entries come back in the order they appear in the config list, and the list is empty
        // when that list has no entries.
        return potionEffects;
    }

}
