// Stand-in for Bukkit's org.bukkit.entity.Arrow: an arrow shot from a bow; it sticks in the block it hits, and does
// damage by its speed (two per block a tick, rounded up).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftProjectile;

public class Arrow extends CraftProjectile {

    public Arrow(Location location) {
        super(location);
    }

    @Override
    public EntityType getType() {
        return EntityType.ARROW;
    }

    @Override
    protected double getGravity() {
        return 0.05;
    }

    @Override
    protected double getDamage(double speed) {
        return Math.ceil(speed * 2);
    }

    @Override
    protected boolean sticksInBlocks() {
        return true;
    }
}
