// Stand-in for Bukkit's org.bukkit.GameMode: how a player plays; players join in SURVIVAL.
package org.bukkit;

public enum GameMode {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR
}
