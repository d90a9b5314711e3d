package nl.raltavio.api.events.rekening;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

// Fired when a player is about to be removed from a bank account; cancelling it stops that.
@NoObf
public class RekeningRemoveUserEvent extends Event implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();
    private boolean cancelled = false;

    private final CommandSender sender;
    private final OfflinePlayer player;
    private final String rekening;
    private final RekeningType type;

    public RekeningRemoveUserEvent(CommandSender sender, OfflinePlayer player, String rekening, RekeningType type) {
        this.sender = sender;
        this.player = player;
        this.rekening = rekening;
        this.type = type;
    }

    public CommandSender getSender() {
        return sender;
    }

    public OfflinePlayer getPlayer() {
        return player;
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
