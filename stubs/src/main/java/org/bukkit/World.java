// Stand-in for Bukkit's org.bukkit.World: a named world of the stand-in server. There is no client to draw
// particles for, so spawning one shows nothing.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        // no client is connected to see the particles
    }
}
