// Stand-in for Bukkit's org.bukkit.scoreboard.Team: entries (player names) that share a prefix.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {

    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";

    Team() {
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    /**
     * Other teams keep the entry; Bukkit moves it instead.
     */
    public void addEntry(String entry) {
        entries.add(entry);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
