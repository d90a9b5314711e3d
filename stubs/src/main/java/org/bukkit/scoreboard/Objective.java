// Stand-in for Bukkit's org.bukkit.scoreboard.Objective: a named set of scores, shown under a display name.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

    private final String name;
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot displaySlot;

    Objective(String name) {
        this.name = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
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

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }

    void resetScore(String entry) {
        scores.remove(entry);
    }

    List<String> getEntriesByScore() {
        List<Score> sorted = new ArrayList<>(scores.values());
        sorted.sort((a, b) -> Integer.compare(b.getScore(), a.getScore()));
        List<String> entries = new ArrayList<>();
        for (Score score : sorted) {
            entries.add(score.getEntry());
        }
        return entries;
    }
}
