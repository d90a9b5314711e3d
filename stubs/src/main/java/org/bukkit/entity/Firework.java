// Stand-in for Bukkit's org.bukkit.entity.Firework: a firework rocket; it flies by its velocity and bursts (is gone)
// after its flight time.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftEntity;

public class Firework extends CraftEntity {

    /** Ticks from launch to burst (a rocket of flight duration 1). */
    public static final int FLIGHT_TICKS = 30;

    public Firework(Location location) {
        super(location);
    }

    @Override
    public EntityType getType() {
        return EntityType.FIREWORK;
    }

    @Override
    public void tick() {
        super.tick();
        if (getTicksLived() >= FLIGHT_TICKS) {
            remove();
        }
    }
}
