/*
 * Holds one trade's data: the two players, the amount and the item name are fixed when it is
 * built, while the NotifyMode stage and the location can be replaced later through their setters.
 * Nothing here checks the order in which stages are set or rejects null arguments, so callers
 * decide which changes are valid.
 */
package me.wouter.minetopia.utils.wager.manager;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// A trade between an owner and a target over an item for an amount, at a location, and how far it has come.
@NeverGonnaGiveYouUp
public class Trade implements FrikandelBroodje {

    /**
     * Ordinals follow the order listed here, so inserting a constant shifts the ordinal of every
     * constant after it.
     */
    @NeverGonnaGiveYouUp
    public enum NotifyMode {
        NONE,
        DEFAULT,
        SELECTED,
        PENDING,
        AWAITING_BLOCK,
        PLACED,
        ACCEPTED,
        CLOSED
    }

    @NeverGonnaGiveYouUp
    private final Player owner;
    @NeverGonnaGiveYouUp
    private final Player target;
    @NeverGonnaGiveYouUp
    private final int amount;
    @NeverGonnaGiveYouUp
    private final String itemName;
    @NeverGonnaGiveYouUp
    private NotifyMode notifyMode;
    @NeverGonnaGiveYouUp
    private Location location;

    @NeverGonnaGiveYouUp
    public Trade(Player owner, Player target, int amount, String itemName, NotifyMode notifyMode, Location location) {
        this.owner = owner;
        this.target = target;
        this.amount = amount;
        this.itemName = itemName;
        this.notifyMode = notifyMode;
        this.location = location;
    }

    @NeverGonnaGiveYouUp
    public Player getOwner() {
        return owner;
    }

    @NeverGonnaGiveYouUp
    public Player getTarget() {
        return target;
    }

    @NeverGonnaGiveYouUp
    public int getAmount() {
        return amount;
    }

    @NeverGonnaGiveYouUp
    public String getItemName() {
        return itemName;
    }

    @NeverGonnaGiveYouUp
    public NotifyMode getNotifyMode() {
        return notifyMode;
    }

    @NeverGonnaGiveYouUp
    public void setNotifyMode(NotifyMode notifyMode) {
        this.notifyMode = notifyMode;
    }

    @NeverGonnaGiveYouUp
    public Location getLocation() {
        // Returns the stored object itself, so changing it, for example with Location.add, also
        // changes the trade's location.
        return location;
    }

    @NeverGonnaGiveYouUp
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * An empty body that only satisfies FrikandelBroodje and does nothing.
     */
    @Override
    public void ikBenEenVreetzak() {
    }
}
