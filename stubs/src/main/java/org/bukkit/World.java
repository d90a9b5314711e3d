// Stand-in for Bukkit's org.bukkit.World: a named flat world of the stand-in server, its ground at GROUND_LEVEL, its
// time of day moving on with the server's ticks, and its weather. There is no client to draw particles for, so
// spawning one shows nothing.
package org.bukkit;

import org.bukkit.block.Block;

public class World {

    public static final int GROUND_LEVEL = 63;

    private final String name;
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

    /** The top block of the ground under the location. */
    public Block getHighestBlockAt(Location location) {
        return new Block(new Location(this, location.getBlockX(), GROUND_LEVEL, location.getBlockZ()));
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        // no client is connected to see the particles
    }
}
