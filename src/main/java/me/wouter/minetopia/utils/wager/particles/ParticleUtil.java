/*
 * Small helpers for the particle feature: one tests a name against every Particle constant, one
 * checks whether the lore of a player's worn armor names any particle, and one spawns a particle
 * above a player.
 */
package me.wouter.minetopia.utils.wager.particles;

import org.bukkit.Particle;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class ParticleUtil implements FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public ParticleUtil() {
    }

    @NeverGonnaGiveYouUp
    public static boolean isParticleName(String name) {
        Particle[] particles = Particle.values();
        int length = particles.length;

        for (int i = 0; i < length; ++i) {
            Particle particle = particles[i];

            // Exact, case-sensitive comparison with each constant's toString, so callers
            // upper-case first; the loop returns on the first hit.
            if (particle.toString().equals(name)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void ikBenEenVreetzak() {

    }

    @NeverGonnaGiveYouUp
    public static Boolean hasParticles(Player p) {
        return ParticleLore.getPlayerParticles(p).size() > 0;
    }

    @NeverGonnaGiveYouUp
    public static void showParticle(Player player, Particle partikel) {
        // Spawns three particles at the player's location raised by 2.5 blocks, above the head.
        player.getWorld().spawnParticle(partikel, player.getLocation().add(0.0D, 2.5D, 0.0D), 3);
    }
}
