// Stand-in for Bukkit's org.bukkit.entity.LivingEntity: an entity that looks out of its eyes and can shoot.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {

    Location getEyeLocation();
}
