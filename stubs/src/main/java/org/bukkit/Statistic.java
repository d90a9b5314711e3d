// Stand-in for Bukkit's org.bukkit.Statistic: the player statistics this plug-in reads.
package org.bukkit;

public enum Statistic {
    WALK_ONE_CM,
    SPRINT_ONE_CM,
    SWIM_ONE_CM,
    CLIMB_ONE_CM,
    AVIATE_ONE_CM
}
