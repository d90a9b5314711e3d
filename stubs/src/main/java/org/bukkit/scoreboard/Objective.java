// Stand-in for Bukkit's org.bukkit.scoreboard.Objective: a named set of scores, shown under a display name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    private final Map<String, Integer> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot displaySlot;

    Objective(String name) {
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    /** The score of the entry in this objective, set or not. */
    public Score getScore(String entry) {
        return new Score(scores, entry);
    }

    void resetScore(String entry) {
        scores.remove(entry);
    }
}
