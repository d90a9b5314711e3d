// Stand-in for the WorldGuard plug-in (com.sk89q.worldguard.bukkit.WorldGuardPlugin): gives each world its region
// manager, kept in memory for as long as the server runs.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

    private final Map<String, RegionManager> managers = new HashMap<>();

    /** The regions of that world. */
    public RegionManager getRegionManager(World world) {
        return managers.computeIfAbsent(world.getName(), name -> new RegionManager());
    }
}
