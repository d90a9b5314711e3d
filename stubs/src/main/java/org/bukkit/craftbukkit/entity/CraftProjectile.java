// Stand-in for CraftBukkit's projectile base (org.bukkit.craftbukkit.entity.CraftProjectile): a projectile's flight.
// Each tick it flies on by its velocity, slowed by the air and pulled down; the first player or armour stand in its
// path is hit (damaged, through the damage event) and else the first block that is not air: either way the hit event
// is fired. What falls out of the world is gone.
package org.bukkit.craftbukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

public abstract class CraftProjectile extends CraftEntity implements Projectile {

    /** How far a projectile looks for what it hits, in steps along its path. */
    private static final double STEP = 0.1;

    private LivingEntity shooter;
    private boolean inGround;

    protected CraftProjectile(Location location) {
        super(location);
    }

    @Override
    public LivingEntity getShooter() {
        return shooter;
    }

    @Override
    public void setShooter(LivingEntity shooter) {
        this.shooter = shooter;
    }

    /** Whether it has stuck in a block. */
    public boolean isInGround() {
        return inGround;
    }

    /** How much the projectile falls each tick. */
    protected abstract double getGravity();

    /** The damage it does to what it hits, flying at that speed. */
    protected abstract double getDamage(double speed);

    /** Whether it stays, stuck, in a block it hits (an arrow does); else it is gone. */
    protected abstract boolean sticksInBlocks();

    @Override
    public void tick() {
        if (isDead() || inGround || getWorld() == null) {
            return;
        }
        Location from = getLocation();
        Vector velocity = getVelocity();
        double speed = velocity.length();
        int steps = Math.max(1, (int) Math.ceil(speed / STEP));
        World world = from.getWorld();
        for (int i = 1; i <= steps; i++) {
            double f = (double) i / steps;
            double x = from.getX() + velocity.getX() * f;
            double y = from.getY() + velocity.getY() * f;
            double z = from.getZ() + velocity.getZ() * f;
            Entity hit = entityAt(world, x, y, z);
            if (hit != null) {
                teleport(new Location(world, x, y, z, from.getYaw(), from.getPitch()));
                Bukkit.getServer().damage(hit, this, DamageCause.PROJECTILE, getDamage(speed));
                Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
                remove();
                return;
            }
            if (world.typeAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)) != Material.AIR) {
                teleport(new Location(world, x, y, z, from.getYaw(), from.getPitch()));
                setVelocity(new Vector());
                inGround = true;
                Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
                if (!sticksInBlocks()) {
                    remove();
                }
                return;
            }
        }
        super.tick();
        setVelocity(velocity.multiply(0.99).setY(velocity.getY() - getGravity()));
        if (getLocation().getY() < 0) {
            remove();
        }
    }

    /** The player or armour stand whose body holds the point; the shooter is not hit in the first ticks. */
    private Entity entityAt(World world, double x, double y, double z) {
        for (Entity entity : world.getEntities()) {
            if (entity == this || entity.isDead() || (entity == shooter && getTicksLived() < 5)) {
                continue;
            }
            double halfWidth;
            double height;
            if (entity.getType() == EntityType.PLAYER) {
                halfWidth = 0.3;
                height = 1.8;
            } else if (entity.getType() == EntityType.ARMOR_STAND) {
                halfWidth = 0.25;
                height = 1.975;
            } else {
                continue;
            }
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - x) <= halfWidth && Math.abs(at.getZ() - z) <= halfWidth && y >= at.getY()
                    && y <= at.getY() + height) {
                return entity;
            }
        }
        return null;
    }
}
