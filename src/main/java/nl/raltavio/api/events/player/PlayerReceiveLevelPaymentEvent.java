/*
 * Cancellable Bukkit event carrying a player and a payment amount as a double. Listeners can
 * cancel it or change the amount through setLevelPayment. The value read with getLevelPayment
 * after dispatch is the one left by the last listener that set it.
 */
package nl.raltavio.api.events.player;

import nl.kingdev.cnr.NoObf;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class PlayerReceiveLevelPaymentEvent extends Event implements Cancellable {

    private Player player;
    private boolean cancelled = false;
    private static final HandlerList handlerList = new HandlerList();

    private double levelPayment;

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

    public PlayerReceiveLevelPaymentEvent(Player player, double levelPayment) {
        this.player = player;
        this.levelPayment = levelPayment;
    }

    /**
     * There is no range check, so zero or negative amounts are stored as given.
     */
    public void setLevelPayment(double levelPayment) {
        this.levelPayment = levelPayment;
    }

    public double getLevelPayment() {
        return levelPayment;
    }
}
