// Stand-in for Bukkit's org.bukkit.Chunk: the 16 by 16 column of a world that a location lies in; the stand-in's
// worlds are always loaded.
package org.bukkit;

public class Chunk {

    private final World world;

    public Chunk(World world) {
        this.world = world;
    }

    public boolean isLoaded() {
        return world != null;
    }

    public boolean load() {
        return isLoaded();
    }
}
