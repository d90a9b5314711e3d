/*
 * Cancellable Bukkit event carrying a player. Its cancel methods lack @Override but still
 * implement Cancellable. The single static HandlerList is returned both by getHandlers and by the
 * static getHandlerList that Bukkit uses to register listeners.
 */
package nl.raltavio.api.events.player;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class PlayerBreakLegEvent extends Event implements Cancellable {

    private boolean cancelled = false;
    private static final HandlerList handlerList = new HandlerList();

    Player player;

    public PlayerBreakLegEvent(Player player) {
        this.player = player;
    }

    public void setCancelled(boolean b) {
        this.cancelled = b;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public Player getPlayer() {
        return this.player;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
