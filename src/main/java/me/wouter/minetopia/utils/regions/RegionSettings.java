/*
 * Reads and writes per-region display settings in Main.regionsData, under keys built from the
 * lower-cased region id plus a suffix. createDefaults writes four values and saves once. Each
 * getter reads one value back, falls back to a default built from the id when it is missing, and
 * applies a text replacement. isProtectedName and getRegionsAt use the cached region id list from
 * ConfigCache.
 */
package me.wouter.minetopia.utils.regions;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.licensing.ConfigCache;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Location;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class RegionSettings implements FrikandelBroodje {

    /**
     * All four keys are set before the single save call, so they are persisted together; one of
     * them holds the number 22.12.
     */
    @NeverGonnaGiveYouUp
    public static void createDefaults(String id) {
        Main.regionsData.getConfig().set(id.toLowerCase() + API.decode(""), SDBPlayer.F("") + id.toUpperCase());
        Main.regionsData.getConfig().set(id.toLowerCase() + API.decode(""), id);
        Main.regionsData.getConfig().set(id.toLowerCase() + SDBPlayer.F(""), 22.12);
        Main.regionsData.getConfig().set(id.toLowerCase() + API.decode(""), SDBPlayer.F(""));
        Main.regionsData.save();
    }

    @NeverGonnaGiveYouUp
    public static Integer getStoredInt(String id) {
        // Bukkit's getInt gives 0 for a missing key, so this never returns null.
        return Main.regionsData.getConfig().getInt(id.toLowerCase() + API.decode(""));
    }
    
    @NeverGonnaGiveYouUp
    public static String getStoredName(String id) {
        String name = Main.regionsData.getConfig().getString(id.toLowerCase() + SDBPlayer.F(""));
        // A missing name falls back to a prefix plus the upper-cased id.
        if (name == null) {
            name = API.decode("") + id.toUpperCase();
        }
        // String.replace does a literal substitution of every occurrence, not a regex one.
        name = name.replace(SDBPlayer.F(""), API.decode(""));

        return name;
    }

    @NeverGonnaGiveYouUp
    public static String getStoredLabel(String id) {
        String name = Main.regionsData.getConfig().getString(id.toLowerCase() + SDBPlayer.F(""));
        if (name == null) {
            name = id.toUpperCase();
        }
        name = name.replace(API.decode(""), SDBPlayer.F(""));

        return name;
    }

    @NeverGonnaGiveYouUp
    public static String getStoredText(String id) {
        String text = Main.regionsData.getConfig().getString(id.toLowerCase() + API.decode(""));
        if (text == null) {
            text = SDBPlayer.F("");
        }
        text = text.replace(API.decode(""), SDBPlayer.F(""));

        return text;
    }

    /**
     * The name is lower-cased before the lookup, so it only matches if the cache holds ids in
     * lower case.
     */
    @NeverGonnaGiveYouUp
    public static Boolean isProtectedName(String name) {
        Boolean protect = false;
        if (ConfigCache.getRegionIds().contains(name.toLowerCase())) {
            protect = true;
        }

        return protect;
    }

    /**
     * Does the opposite of RegionHelper.filterExempt: it keeps only the protected regions at the
     * location.
     */
    @NeverGonnaGiveYouUp
    public static ArrayList<ProtectedRegion> getRegionsAt(Location loc) {
        try {
            ArrayList<ProtectedRegion> tempSave = new ArrayList<>();
            for (ProtectedRegion region : RegionHelper.getWorldGuard().getRegionManager(loc.getWorld()).getApplicableRegions(loc).getRegions()) {
                if (isProtectedName(region.getId())) {
                    tempSave.add(region);
                }
            }

            return tempSave;
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public RegionSettings() {
    }
}
