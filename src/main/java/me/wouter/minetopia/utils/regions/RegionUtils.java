/*
 * Helpers for pricing and locating WorldGuard regions. getPlayerPrice and getRegionIdAt both use
 * the first non-protected region at the player's location. calculatePrice puts a region's x and z
 * size into a configured formula, evaluates it with a script engine and formats the result. The
 * remaining helpers round numbers, list ownerless regions, find a region's surface center and cut
 * pages out of region lists.
 */
package me.wouter.minetopia.utils.regions;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import me.wouter.minetopia.Main;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class RegionUtils implements FrikandelBroodje {

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public RegionUtils() {
    }

    /**
     * Unlike getRegionIdAt, this does not catch exceptions from the region lookup.
     */
    @NeverGonnaGiveYouUp
    public static String getPlayerPrice(Player player) {
        String generatedPrice = SDBPlayer.F("");

        List<ProtectedRegion> regions = RegionHelper.filterExempt(RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation()));
        // "First" follows WorldGuard's iteration order over the applicable set.
        if (regions != null && !regions.isEmpty()) { // They've found 1 or more regions.. Get the first one
            generatedPrice = calculatePrice(regions.get(0));
        }

        return generatedPrice;
    }

    @NeverGonnaGiveYouUp
    public static String getRegionIdAt(Player player) {
        try {
            List<ProtectedRegion> regions = RegionHelper.filterExempt(RegionHelper.getWorldGuard().getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation()));
            if (regions != null && !regions.isEmpty()) { // They've found 1 or more regions.. Get the first one
                return regions.get(0).getId();
            } else {
                return SDBPlayer.F("");
            }
        } catch (Exception ex) {
            return SDBPlayer.F("");
        }
    }

    @NeverGonnaGiveYouUp
    public static String calculatePrice(ProtectedRegion region) {
        try {
            ScriptEngineManager sem = new ScriptEngineManager();
            ScriptEngine engine = sem.getEngineByName(SDBPlayer.F(""));

            BlockVector v1 = region.getMaximumPoint();
            BlockVector v2 = region.getMinimumPoint();

            // The size is maximum minus minimum with no +1, so a region spanning x=0 to x=9 gives
            // xSize 9.
            int xSize = (int) Math.abs(v2.getX() - v1.getX());
            int zSize = (int) Math.abs(v2.getZ() - v1.getZ());

            String formulaVariable = Main.plugin.getConfig().getString(SDBPlayer.F(""));
            // Both placeholders are replaced via replaceAll, so they are read as regular
            // expressions.
            String formula = formulaVariable.replaceAll(SDBPlayer.F(""), xSize + "").replaceAll(SDBPlayer.F(""), zSize + "");

            // The script engine returns an Object; its text form is parsed as a double next.
            Object result = engine.eval(formula);
            double generatedPrice = 0.0;
            generatedPrice = Double.valueOf(result.toString());

            DecimalFormat decimal = new DecimalFormat(SDBPlayer.F(""));
            String output = decimal.format(generatedPrice);

            return output.replaceAll(SDBPlayer.F(""), SDBPlayer.F(""));
        } catch (ScriptException ex) {
            ex.printStackTrace();

            return ChatColor.RED + SDBPlayer.F("");
        }
    }

    /**
     * For example, 23 has leftover 3 and becomes 30, and 40 stays 40; for negative x the Java
     * remainder is not positive, so the value comes back unchanged.
     */
    @NeverGonnaGiveYouUp
    public static int roundUpToTen(int x) {
        int leftover = x % 10;
        return (leftover > 0) ? x + (10 - leftover) : x;
    }

    /**
     * Only worlds listed as top-level keys in worldSettings are scanned; each region with zero
     * owners is paired with its world.
     */
    @NeverGonnaGiveYouUp
    public static List<Map.Entry<String, World>> getOwnerlessRegions() {
        List<Map.Entry<String, World>> regionNames = new ArrayList<>();
        for (World world : Bukkit.getWorlds()) {
            if (!Main.worldSettings.getConfig().getKeys(false).contains(world.getName()))
                continue;

            for (ProtectedRegion region : RegionHelper.getWorldGuard().getRegionManager(world).getRegions().values()) {
                if (region.getOwners().size() == 0) {
                    regionNames.add(new AbstractMap.SimpleEntry<>(region.getId(), world));
                }
            }
        }

        return regionNames;
    }

    @NeverGonnaGiveYouUp
    public static Location getRegionCenter(World world, ProtectedRegion region) {
        BlockVector v1 = region.getMaximumPoint();
        BlockVector v2 = region.getMinimumPoint();

        // The bounding-box corners are averaged, e.g. max x 10 and min x 0 give 5.0.
        double xCenterBlock = (v1.getX() + v2.getX()) / 2;
        double zCenterBlock = (v1.getZ() + v2.getZ()) / 2;
        // The y=0 location only serves to pick the column whose highest block sets the final
        // height.
        Location randomLocation = new Location(world, xCenterBlock, 0, zCenterBlock);
        Location targetLocation = new Location(world, xCenterBlock, world.getHighestBlockAt(randomLocation).getY(), zCenterBlock);

        return targetLocation;
    }

    /**
     * Returns empty when min is past the end and clamps max to the size; e.g. size 25, min 20, max
     * 30 gives entries 20 to 24. The result is a subList view backed by the given list.
     */
    @NeverGonnaGiveYouUp
    public static List<Map.Entry<String, World>> safeSubList(List<Map.Entry<String, World>> regionList, Integer min, Integer max) {
        if (min > regionList.size()) {
            return new ArrayList<>();
        } else if (max > regionList.size()) {
            max = regionList.size();
        }

        return regionList.subList(min, max);
    }
}
