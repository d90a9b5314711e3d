// Stand-in for Bukkit's org.bukkit.entity.Projectile: an entity shot or thrown by another.
package org.bukkit.entity;

public interface Projectile extends Entity {

    LivingEntity getShooter();

    void setShooter(LivingEntity shooter);
}
