/*
 * Bukkit event, not cancellable, carrying a player whose time counters listeners can read. The
 * constructor wraps the player in an SDBPlayer once, and each getNew method asks it for one
 * TimeType. The values are therefore read from PlayerData when a listener calls them, not copied
 * when the event is made.
 */
package nl.raltavio.api.events.player;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.SDBPlayer;
import nl.raltavio.api.enums.TimeType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@NoObf
public class PlayerChangeTimeEvent extends Event {

    private static final HandlerList handlerList = new HandlerList();

    private SDBPlayer sdbPlayer;
    private Player player;

    public Player getPlayer() {
        return player;
    }

    public PlayerChangeTimeEvent(Player player) {
        this.player = player;
        // Passing the Player works with the OfflinePlayer factory because a Bukkit Player is an
        // OfflinePlayer.
        this.sdbPlayer = SDBPlayer.createSDBPlayer(player);
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public int getNewMinutes() {
        return sdbPlayer.getTime(TimeType.MINUTES);
    }

    public int getNewSeconds() {
        return sdbPlayer.getTime(TimeType.SECONDS);
    }

    public int getNewHours() {
        return sdbPlayer.getTime(TimeType.HOURS);
    }

    public int getNewDays() {
        return sdbPlayer.getTime(TimeType.DAYS);
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
