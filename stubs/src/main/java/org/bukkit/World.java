// Stand-in for Bukkit's org.bukkit.World: a named flat world of the stand-in server, stone up to GROUND_LEVEL and air
// above, with the blocks set in it, its time of day moving on with the server's ticks, and its weather; the entities
// in it (its players, and what is spawned or dropped in it) move as the ticks pass; its game rules are kept by name.
// There is no client to draw particles for, so spawning one only notes it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {

    public static final int GROUND_LEVEL = 63;

    private final String name;
    private final Map<String, Material> types = new HashMap<>();
    private final Map<String, Byte> data = new HashMap<>();
    private final Map<String, String[]> signLines = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, String> gameRules = new HashMap<>();
    private final List<Particle> spawnedParticles = new ArrayList<>();
    private long time;
    private boolean storm;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The time of day, 0 to 23999 ticks. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = ((time % 24000) + 24000) % 24000;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    /** Sets a game rule to the value; false (nothing set) when either is null. */
    public boolean setGameRuleValue(String rule, String value) {
        if (rule == null || value == null) {
            return false;
        }
        gameRules.put(rule, value);
        return true;
    }

    /** The players in this world. */
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getWorld() == this) {
                players.add(player);
            }
        }
        return players;
    }

    /** The entities in this world: its players, then the others that are not gone, oldest first. */
    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(getPlayers());
        for (Entity entity : entities) {
            if (!entity.isDead()) {
                all.add(entity);
            }
        }
        return all;
    }

    /** The other entities of this world within x, y and z blocks of the entity. */
    public List<Entity> getNearbyEntities(Entity around, double x, double y, double z) {
        Location at = around.getLocation();
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : getEntities()) {
            Location other = entity.getLocation();
            if (entity != around && Math.abs(other.getX() - at.getX()) <= x && Math.abs(other.getY() - at.getY()) <= y
                    && Math.abs(other.getZ() - at.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    /**
     * Spawns an entity of the class (an arrow, snowball, firework, armour stand) at the location in this world; a
     * player cannot be spawned.
     */
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        if (!CraftEntity.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName());
        }
        Location at = location.clone();
        at = new Location(this, at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch());
        T entity;
        try {
            entity = type.getConstructor(Location.class).newInstance(at);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName(), e);
        }
        addEntity(entity);
        return entity;
    }

    /** Puts an entity (one that is not a player) into this world. */
    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** One tick passes for the entities that are not players: each moves; those gone are let go. */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isDead() && entity instanceof CraftEntity) {
                ((CraftEntity) entity).tick();
            }
        }
        entities.removeIf(Entity::isDead);
    }

    /** Where players appear: on the ground at 0, 0. */
    public Location getSpawnLocation() {
        return new Location(this, 0.5, GROUND_LEVEL + 1, 0.5);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** The top block that is not air, at the location's x and z. */
    public Block getHighestBlockAt(Location location) {
        int y = 255;
        while (y > 0 && typeAt(location.getBlockX(), y, location.getBlockZ()) == Material.AIR) {
            y--;
        }
        return getBlockAt(location.getBlockX(), y, location.getBlockZ());
    }

    public Material typeAt(int x, int y, int z) {
        Material type = types.get(x + "," + y + "," + z);
        return type != null ? type : y <= GROUND_LEVEL ? Material.STONE : Material.AIR;
    }

    public byte dataAt(int x, int y, int z) {
        return data.getOrDefault(x + "," + y + "," + z, (byte) 0);
    }

    public void setBlock(int x, int y, int z, Material type, byte value) {
        types.put(x + "," + y + "," + z, type);
        data.put(x + "," + y + "," + z, value);
        signLines.remove(x + "," + y + "," + z);
    }

    public String[] getSignLines(int x, int y, int z) {
        String[] lines = signLines.get(x + "," + y + "," + z);
        return lines != null ? lines.clone() : new String[] {"", "", "", ""};
    }

    public void setSignLines(int x, int y, int z, String[] lines) {
        signLines.put(x + "," + y + "," + z, lines.clone());
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        // no client is connected to see the particles
        spawnedParticles.add(particle);
    }

    /** The particles spawned in this world so far, oldest first. */
    public List<Particle> getSpawnedParticles() {
        return new ArrayList<>(spawnedParticles);
    }
}
