/*
 * Finds the WorldGuard and WorldEdit plugin instances and answers region queries on top of them.
 * Each getter looks its plugin up in Bukkit's plugin manager and returns null when the plugin is
 * missing or has another type. filterExempt drops regions whose ids RegionSettings treats as
 * protected. findRegionById scans one world's regions by id.
 */
package me.wouter.minetopia.utils.regions;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class RegionHelper implements FrikandelBroodje {

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public RegionHelper() {
    }

    @NeverGonnaGiveYouUp
    public static WorldGuardPlugin getWorldGuard() {
        Plugin worldGuard = Bukkit.getServer().getPluginManager().getPlugin(SDBPlayer.F(""));

        if (worldGuard == null || !(worldGuard instanceof WorldGuardPlugin))
            return null;

        return (WorldGuardPlugin) worldGuard;
    }

    @NeverGonnaGiveYouUp
    public static WorldEditPlugin getWorldEdit() {
        Plugin worldEdit = Bukkit.getServer().getPluginManager().getPlugin(SDBPlayer.F(""));

        if (worldEdit == null || !(worldEdit instanceof WorldEditPlugin))
            return null;

        return (WorldEditPlugin) worldEdit;
    }

    /**
     * Keeps iteration order and returns an empty list when every region is protected.
     */
    @NeverGonnaGiveYouUp
    public static List<ProtectedRegion> filterExempt(ApplicableRegionSet set) {
        List<ProtectedRegion> regionList = new ArrayList<>();
        for (ProtectedRegion rg : set) {
            if (!RegionSettings.isProtectedName(rg.getId())) {
                regionList.add(rg);
            }
        }

        return regionList;
    }

    /**
     * Linear scan that returns the first case-insensitive id match, or null. It calls
     * getWorldGuard without a null check.
     */
    @NeverGonnaGiveYouUp
    public static ProtectedRegion findRegionById(World world, String id) {
        for (ProtectedRegion rg : getWorldGuard().getRegionManager(world).getRegions().values()) {
            if (rg.getId().toLowerCase().equalsIgnoreCase(id)) {
                return rg;
            }
        }

        return null;
    }


}
