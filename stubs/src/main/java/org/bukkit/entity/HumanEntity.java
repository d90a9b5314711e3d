// Stand-in for Bukkit's org.bukkit.entity.HumanEntity: a human in a world, which a player is.
package org.bukkit.entity;

public interface HumanEntity extends LivingEntity {
}
