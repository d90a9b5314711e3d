// Stand-in for Bukkit's org.bukkit.entity.ArmorStand: an armour stand, known by its custom name, with what it holds in
// its hands; one made without a location is in no world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.inventory.EntityEquipment;

public class ArmorStand extends CraftEntity {

    private final EntityEquipment equipment = new EntityEquipment();

    public ArmorStand() {
        this(null);
    }

    public ArmorStand(Location location) {
        super(location);
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public EntityType getType() {
        return EntityType.ARMOR_STAND;
    }

    /** An armour stand stands still. */
    @Override
    public void tick() {
    }
}
