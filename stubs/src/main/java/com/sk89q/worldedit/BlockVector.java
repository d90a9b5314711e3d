// Stand-in for WorldEdit's com.sk89q.worldedit.BlockVector: a point of three coordinates, such as a region's corner.
package com.sk89q.worldedit;

public class BlockVector {

    private final double x;
    private final double y;
    private final double z;

    public BlockVector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
