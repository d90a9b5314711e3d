// Stand-in for Bukkit's org.bukkit.block.Block: the block at whole coordinates of a world, with its material and
// data value.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getY() {
        return y;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return world.typeAt(x, y, z);
    }

    public byte getData() {
        return world.dataAt(x, y, z);
    }

    public void setType(Material type) {
        world.setBlock(x, y, z, type, (byte) 0);
    }

    /** A snapshot of the block as it is now. */
    public BlockState getState() {
        return new BlockState(getType(), getData());
    }
}
