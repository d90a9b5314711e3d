// Stand-in for WorldGuard's com.sk89q.worldguard.domains.DefaultDomain: the players (by UUID) who own, or are members
// of, a region.
package com.sk89q.worldguard.domains;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;

public class DefaultDomain {

    private final Set<UUID> uniqueIds = new LinkedHashSet<>();

    public void addPlayer(UUID uniqueId) {
        uniqueIds.add(uniqueId);
    }

    public void removePlayer(UUID uniqueId) {
        uniqueIds.remove(uniqueId);
    }

    /** Takes the player of that name out of the domain. */
    public void removePlayer(String playerName) {
        uniqueIds.remove(Bukkit.getOfflinePlayer(playerName).getUniqueId());
    }

    public boolean contains(UUID uniqueId) {
        return uniqueIds.contains(uniqueId);
    }

    /** Whether the player of that name is in the domain. */
    public boolean contains(String playerName) {
        return uniqueIds.contains(Bukkit.getOfflinePlayer(playerName).getUniqueId());
    }

    /** The number of players in the domain. */
    public int size() {
        return uniqueIds.size();
    }

    /** The players in the domain, in the order they were added. */
    public Set<UUID> getUniqueIds() {
        return Collections.unmodifiableSet(uniqueIds);
    }

    /** Takes every player out of the domain. */
    public void clear() {
        uniqueIds.clear();
    }
}
