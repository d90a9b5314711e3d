package nl.raltavio.api.events.rekening;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;

// Fired when a player is about to be added to a bank account; cancelling it stops that.
@NoObf
public class RekeningAddUserEvent extends RekeningEvent {

    private static final HandlerList handlerList = new HandlerList();

    private final OfflinePlayer player;

    public RekeningAddUserEvent(CommandSender sender, OfflinePlayer player, String rekening, RekeningType type) {
        super(sender, rekening, type);
        this.player = player;
    }

    public OfflinePlayer getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
