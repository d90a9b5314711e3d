// Stand-in for Bukkit's org.bukkit.event.player.AsyncPlayerChatEvent: a player has typed a line of chat; unless a
// handler cancels it, the recipients are sent it in the event's format.
package org.bukkit.event.player;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final Set<Player> recipients;
    private final String message;
    /**
     * Fixed here, unlike Bukkit, whose setFormat and setMessage let handlers change both.
     */
    private final String format = "<%1$s> %2$s";
    private boolean cancelled;

    public AsyncPlayerChatEvent(Player player, String message, Collection<? extends Player> recipients) {
        super(player);
        this.message = message;
        // Copied, unlike Bukkit, which keeps the given set.
        this.recipients = new LinkedHashSet<>(recipients);
    }

    public String getMessage() {
        return message;
    }

    public String getFormat() {
        return format;
    }

    public Set<Player> getRecipients() {
        return recipients;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
