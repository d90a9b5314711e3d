// Stand-in for the WorldEdit plug-in (com.sk89q.worldedit.bukkit.WorldEditPlugin): installed so that plug-ins find it
// by name; nothing of it is called yet.
package com.sk89q.worldedit.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
}
