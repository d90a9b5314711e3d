/*
 * Cancellable Bukkit event that carries only the player it concerns. getHandlers and the static
 * getHandlerList share one static HandlerList, which Bukkit needs to register listeners for this
 * event type. The cancelled flag starts false until a listener sets it.
 */
package nl.raltavio.api.events.phone;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class TelefoonOpenEvent extends Event implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();
    private boolean cancelled = false;

    Player player;

    public TelefoonOpenEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        this.cancelled = b;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

}
