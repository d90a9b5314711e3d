// Stand-in for Bukkit's org.bukkit.event.Event: each event type keeps its handlers in a static HandlerList.
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
