package nl.raltavio.api.events.rekening;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;

// Fired when a bank account is about to be deleted; cancelling it stops that.
@NoObf
public class RekeningDeleteEvent extends RekeningEvent {

    private static final HandlerList handlerList = new HandlerList();

    public RekeningDeleteEvent(CommandSender sender, String rekening, RekeningType type) {
        super(sender, rekening, type);
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
