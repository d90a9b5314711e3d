// Stand-in for Bukkit's org.bukkit.Particle: the particles this plug-in names.
package org.bukkit;

public enum Particle {
    CRIT,
    DRIP_LAVA,
    DRIP_WATER,
    ENCHANTMENT_TABLE,
    FLAME,
    HEART,
    NOTE,
    REDSTONE,
    SLIME,
    SMOKE_NORMAL
}
