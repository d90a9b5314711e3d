// Stand-in for Bukkit's org.bukkit.scoreboard.DisplaySlot: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Only the sidebar; Bukkit also has PLAYER_LIST and BELOW_NAME.
     */
    SIDEBAR
}
