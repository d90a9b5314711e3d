// Stand-in for Bukkit's org.bukkit.OfflinePlayer: a player known by name and UUID, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Bukkit's OfflinePlayer is an interface that the server implements; here it is a plain class
 * built from a server, a name and a UUID.
 */
public class OfflinePlayer {

    protected final Server server;
    private final String name;
    private final UUID uniqueId;

    public OfflinePlayer(Server server, String name, UUID uniqueId) {
        this.server = server;
        this.name = name;
        this.uniqueId = uniqueId;
    }

    /** The UUID an offline-mode server gives a name. */
    public static UUID offlineUniqueId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Player getPlayer() {
        return server.getPlayer(uniqueId);
    }

    public boolean isOnline() {
        return getPlayer() != null;
    }

    public boolean hasPlayedBefore() {
        return server.hasPlayedBefore(uniqueId);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OfflinePlayer && ((OfflinePlayer) other).uniqueId.equals(uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
