package nl.raltavio.api.events.rekening;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

// Fired when a bank account is about to be deleted; cancelling it stops that.
@NoObf
public class RekeningDeleteEvent extends Event implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();
    private boolean cancelled = false;

    private final CommandSender sender;
    private final String rekening;
    private final RekeningType type;

    public RekeningDeleteEvent(CommandSender sender, String rekening, RekeningType type) {
        this.sender = sender;
        this.rekening = rekening;
        this.type = type;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String getRekening() {
        return rekening;
    }

    public RekeningType getType() {
        return type;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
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
}
