// Stand-in for Bukkit's org.bukkit.entity.Entity: a player, projectile, item or stand in a world, with a location,
// a velocity, a custom name and metadata; sending an entity that is not a player a message does nothing.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

    Location getLocation();

    World getWorld();

    /** The custom name, else the name of the kind (a player's is the player's name). */
    String getName();

    void sendMessage(String message);

    String getCustomName();

    void setCustomName(String name);

    boolean hasMetadata(String key);

    /** Puts a value under the key (what a plug-in passes as its metadata value). */
    void setMetadata(String key, Object value);

    /** Takes the entity out of its world. */
    void remove();

    boolean isDead();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    EntityType getType();

    /** The other entities of the world within x, y and z blocks of this one. */
    List<Entity> getNearbyEntities(double x, double y, double z);
}
