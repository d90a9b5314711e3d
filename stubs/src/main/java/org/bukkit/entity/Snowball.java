// Stand-in for Bukkit's org.bukkit.entity.Snowball: a thrown snowball; it does no damage and is gone on a hit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftProjectile;

public class Snowball extends CraftProjectile {

    public Snowball(Location location) {
        super(location);
    }

    @Override
    public EntityType getType() {
        return EntityType.SNOWBALL;
    }

    @Override
    protected double getGravity() {
        return 0.03;
    }

    @Override
    protected double getDamage(double speed) {
        return 0;
    }

    @Override
    protected boolean sticksInBlocks() {
        return false;
    }
}
