// Stand-in for Bukkit's org.bukkit.OfflinePlayer: a player known by name and UUID, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {

    protected final Server server;
    private final String name;
    private final UUID uniqueId;

    public OfflinePlayer(Server server, String name) {
        this.server = server;
        this.name = name;
        // the UUID an offline-mode server gives a name
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Player getPlayer() {
        Player player = server.getPlayerExact(name);
        return player != null && player.getUniqueId().equals(uniqueId) ? player : null;
    }

    public boolean isOnline() {
        return getPlayer() != null;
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
