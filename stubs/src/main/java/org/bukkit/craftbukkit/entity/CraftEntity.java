// Stand-in for CraftBukkit's entity base (org.bukkit.craftbukkit.entity.CraftEntity): what every entity other than a
// player keeps (its location, velocity, custom name, metadata, whether it is gone) and how it moves as ticks pass.
package org.bukkit.craftbukkit.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public abstract class CraftEntity implements Entity {

    private Location location;
    private Vector velocity = new Vector();
    private String customName;
    private boolean dead;
    private int ticksLived;
    private final Map<String, Object> metadata = new HashMap<>();

    /** An entity at the location; one made without a location is in no world. */
    protected CraftEntity(Location location) {
        this.location = location == null ? null : location.clone();
    }

    @Override
    public Location getLocation() {
        return location == null ? null : location.clone();
    }

    /** Moves the entity (within its world, or into another). */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public World getWorld() {
        return location == null ? null : location.getWorld();
    }

    @Override
    public String getName() {
        if (customName != null) {
            return customName;
        }
        String type = getType().name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(type.charAt(0)) + type.substring(1);
    }

    @Override
    public void sendMessage(String message) {
        // only players read messages
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    @Override
    public void setMetadata(String key, Object value) {
        metadata.put(key, value);
    }

    @Override
    public void remove() {
        dead = true;
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getNearbyEntities(this, x, y, z);
    }

    /** How many ticks the entity has been in its world. */
    public int getTicksLived() {
        return ticksLived;
    }

    /** One tick passes: the entity moves by its velocity. */
    public void tick() {
        ticksLived++;
        if (location != null) {
            location.add(velocity.getX(), velocity.getY(), velocity.getZ());
        }
    }
}
