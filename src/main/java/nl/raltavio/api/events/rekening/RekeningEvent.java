/*
 * Shared base of the bank-account events. Subclasses pass the sender, account name and type to the
 * protected constructor and supply their own HandlerList. This class keeps the cancelled flag of
 * Bukkit's Cancellable, which handlers set and the code that fires the event can check.
 */
package nl.raltavio.api.events.rekening;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

// What every bank-account event carries: who asked, the account and its kind; cancelling it stops the change.
@NoObf
public abstract class RekeningEvent extends Event implements Cancellable {

    /**
     * Starts false, so the change goes ahead unless a handler cancels it.
     */
    private boolean cancelled = false;

    private final CommandSender sender;
    private final String rekening;
    private final RekeningType type;

    protected RekeningEvent(CommandSender sender, String rekening, RekeningType type) {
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
}
