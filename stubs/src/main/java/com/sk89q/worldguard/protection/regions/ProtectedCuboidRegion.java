// Stand-in for WorldGuard's com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion: the box of blocks between
// two corners, both included; each corner coordinate is taken as the block it falls in.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.BlockVector;

public class ProtectedCuboidRegion extends ProtectedRegion {

    private final BlockVector min;
    private final BlockVector max;

    public ProtectedCuboidRegion(String id, BlockVector pt1, BlockVector pt2) {
        super(id);
        int x1 = block(pt1.getX());
        int y1 = block(pt1.getY());
        int z1 = block(pt1.getZ());
        int x2 = block(pt2.getX());
        int y2 = block(pt2.getY());
        int z2 = block(pt2.getZ());
        min = new BlockVector(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2));
        max = new BlockVector(Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2));
    }

    private static int block(double coordinate) {
        return (int) Math.floor(coordinate);
    }

    @Override
    public BlockVector getMinimumPoint() {
        return min;
    }

    @Override
    public BlockVector getMaximumPoint() {
        return max;
    }

    @Override
    public boolean contains(int x, int y, int z) {
        return x >= min.getX() && x <= max.getX()
                && y >= min.getY() && y <= max.getY()
                && z >= min.getZ() && z <= max.getZ();
    }
}
