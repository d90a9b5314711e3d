// Stand-in for WorldGuard's com.sk89q.worldguard.protection.managers.RegionManager: the regions of one world, by
// lower-case id (looked up whatever the case), and the ones that contain a point, highest priority first.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Location;

public class RegionManager {

    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    /** Adds the region, replacing one with the same id. */
    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }

    /** Whether a region has that id, in any case. */
    public boolean hasRegion(String id) {
        return regions.containsKey(id.toLowerCase());
    }

    /** The region with that id, in any case; null when there is none. */
    public ProtectedRegion getRegion(String id) {
        return regions.get(id.toLowerCase());
    }

    /** Removes the region with that id, in any case; gives back the regions removed, or null when there was none. */
    public Set<ProtectedRegion> removeRegion(String id) {
        ProtectedRegion removed = regions.remove(id.toLowerCase());
        return removed == null ? null : Collections.singleton(removed);
    }

    /** The regions, keyed by their lower-case id. */
    public Map<String, ProtectedRegion> getRegions() {
        return Collections.unmodifiableMap(regions);
    }

    /**
     * The regions that contain the block the location is in, highest priority first; regions of the same priority in
     * the order they were added.
     */
    public ApplicableRegionSet getApplicableRegions(Location location) {
        int x = (int) Math.floor(location.getX());
        int y = (int) Math.floor(location.getY());
        int z = (int) Math.floor(location.getZ());
        List<ProtectedRegion> applicable = new ArrayList<>();
        for (ProtectedRegion region : regions.values()) {
            if (region.contains(x, y, z)) {
                applicable.add(region);
            }
        }
        applicable.sort(Comparator.comparingInt(ProtectedRegion::getPriority).reversed());
        return new ApplicableRegionSet(applicable);
    }
}
