// Stand-in for Bukkit's org.bukkit.event.Listener: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
