/*
 * Cancellable Bukkit event carrying a player and a message text. Listeners can rewrite the message
 * through setMessage or cancel the event, and both results are visible through getMessage and
 * isCancelled after dispatch. getHandlers and the static getHandlerList return one shared
 * HandlerList.
 */
package nl.raltavio.api.events.player;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class StaffChatEvent extends Event implements Cancellable {

    private boolean cancelled = false;
    private static final HandlerList handlerList = new HandlerList();

    private Player player;
    private String message;

    public StaffChatEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean b) {
        this.cancelled = b;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Player getPlayer() {
        return this.player;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Stores the text as given, including null or empty values.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
