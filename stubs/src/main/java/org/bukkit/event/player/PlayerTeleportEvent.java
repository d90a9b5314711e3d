// Stand-in for Bukkit's org.bukkit.event.player.PlayerTeleportEvent: here only its causes, which a teleport names.
package org.bukkit.event.player;

public final class PlayerTeleportEvent {

    private PlayerTeleportEvent() {
    }

    public enum TeleportCause {
        PLUGIN
    }
}
