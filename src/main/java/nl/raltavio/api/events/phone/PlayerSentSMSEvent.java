/*
 * Cancellable Bukkit event carrying the sending player, the receiver's phone number and the
 * message text, all fixed at construction. The receiver is not stored, so getReceiver resolves it
 * from the number on each call. The cancelled flag only records what listeners choose, and acting
 * on it is up to whoever fires the event.
 */
package nl.raltavio.api.events.phone;

import me.wouter.minetopia.menu.ranking.PendingAction;

import nl.kingdev.cnr.NoObf;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class PlayerSentSMSEvent extends Event implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();
    private boolean cancelled = false;

    String receiverPhoneNumber;
    String messageContent;
    Player sender;

    public String getReceiverPhoneNumber() {
        return receiverPhoneNumber;
    }

    public PlayerSentSMSEvent(Player sender, String receiverPhoneNumber, String messageContent) {
        this.sender = sender;
        this.receiverPhoneNumber = receiverPhoneNumber;
        this.messageContent = messageContent;
    }

    public String getMessageContent() {
        return messageContent;
    }

    /**
     * Looks the number up through PendingAction.getPlayerByPhoneNumber every time, so repeated
     * calls repeat the lookup rather than reuse an earlier result.
     */
    public OfflinePlayer getReceiver() {
        return PendingAction.getPlayerByPhoneNumber(receiverPhoneNumber);
    }

    public Player getSender() {
        return sender;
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

    /**
     * Bukkit finds an event's handlers through this static method, which returns the same list as
     * getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
