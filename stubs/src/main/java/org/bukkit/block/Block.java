// Stand-in for Bukkit's org.bukkit.block.Block: the block at a location of a world.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {

    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public int getY() {
        return (int) Math.floor(location.getY());
    }
}
