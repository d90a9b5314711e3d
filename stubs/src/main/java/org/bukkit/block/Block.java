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

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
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

    /** Breaks the block as a player's tool would: air takes its place. */
    public boolean breakNaturally() {
        if (getType() == Material.AIR) {
            return false;
        }
        setType(Material.AIR);
        return true;
    }

    /** A snapshot of the block as it is now; a sign's holds its lines. */
    public BlockState getState() {
        if (getType().name().endsWith("SIGN")) {
            return new Sign(this, world.getSignLines(x, y, z));
        }
        return new BlockState(getType(), getData());
    }
}
