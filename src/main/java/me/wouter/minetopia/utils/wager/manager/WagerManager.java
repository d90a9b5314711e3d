/*
 * Keeps a static registry of Trade objects keyed by owner UUID and moves each trade through its
 * modes. createWager stores a trade. acceptWager turns a PENDING trade into ACCEPTED after
 * checking the target and the block they face. settleWager charges the target through
 * Main.economy, adds the amount to a running total in Main.dataFile and drops the trade. Lookups
 * scan every stored trade by location or player.
 */
package me.wouter.minetopia.utils.wager.manager;

import java.util.HashMap;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class WagerManager implements FrikandelBroodje {
    /**
     * Keyed by the owner's UUID, so a second createWager from the same owner replaces that owner's
     * earlier trade.
     */
    @NeverGonnaGiveYouUp
    public static HashMap<UUID, Trade> wagers = new HashMap<>();


    @NeverGonnaGiveYouUp
    public WagerManager() {
    }

    /**
     * Does a linear scan and returns the first trade whose location equals the argument, in
     * HashMap iteration order, or null when none matches.
     */
    @NeverGonnaGiveYouUp
    public static Trade getWagerAt(Location location) {
        for (Trade wager : wagers.values()) {
            if (wager.getLocation().equals(location)) {
                return wager;
            }
        }

        return null;
    }

    @NeverGonnaGiveYouUp
    public static Boolean hasWagerAt(Location location) {
        // Unlike getWagerAt, this skips trades with no location before comparing.
        for (Trade wager : wagers.values()) {
            if (wager.getLocation() == null) {
                continue;
            }

            if (wager.getLocation().equals(location)) {
                return true;
            }
        }

        return false;
    }

    @NeverGonnaGiveYouUp
    public static Trade createWager(Location location, Player owner, Player target, int price, String item, Trade.NotifyMode notifyMode) {
        Trade trade = new Trade(owner, target, price, item, notifyMode, location);
        wagers.put(owner.getUniqueId(), trade);
        return trade;
    }

    @NeverGonnaGiveYouUp
    public static void acceptWager(Location location, Player target) {
        // Each check below ends the method silently when it fails. The block state
        // Main.getTargetBlockState gives for the stored target must exist, be the WAGER_BLOCK
        // material and carry data byte 10. The caller must then match the stored target by name,
        // and the trade must still be PENDING.
        Trade wager = getWagerAt(location);

        if (Main.getTargetBlockState(wager.getTarget()) == null) {
            return;
        }

        if (Main.getTargetBlockState(wager.getTarget()).getType() == null) {
            return;
        }

        if (!Main.getTargetBlockState(wager.getTarget()).getType().equals(MenuItems.WAGER_BLOCK.getMaterial()) || Main.getTargetBlockState(wager.getTarget()).getData().getData() != (byte) 10) {
            return;
        }

        if (!wager.getTarget().getName().equals(target.getName())) {
            return;
        }

        if (wager.getNotifyMode() != Trade.NotifyMode.PENDING) {
            return;
        }

        wager.getTarget().sendMessage(Messages.get(nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), String.valueOf(wager.getAmount())));
        wager.setNotifyMode(Trade.NotifyMode.ACCEPTED);
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public static void settleWager(Trade trade) {
        // If the balance is short, both players get a message and the trade stays in the map, so
        // the call can be repeated later.
        if (Main.economy.getBalance(trade.getTarget()) < trade.getAmount()) {
            trade.getTarget().sendMessage(Messages.get(nl.raltavio.api.SDBPlayer.F("")));
            trade.getOwner().sendMessage(Messages.get(SDBPlayer.F("")));
            return;
        }

        Main.economy.withdrawPlayer(trade.getTarget(), trade.getAmount());

        // make sure this wager is also tracked.
        Main.dataFile.getConfig().set(nl.raltavio.api.SDBPlayer.F("") + trade.getItemName() + SDBPlayer.F(""), Main.dataFile.getConfig().getInt(nl.raltavio.api.SDBPlayer.F("") + trade.getItemName() + SDBPlayer.F("")) + trade.getAmount());
        // Persists the new total; for example, a stored 200 plus an amount of 50 writes 250 under
        // the key built from the item name.
        Main.dataFile.save();

        trade.getOwner().sendMessage(Messages.get(nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), String.valueOf(trade.getAmount())));
        trade.getTarget().sendMessage(Messages.get(nl.raltavio.api.SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), String.valueOf(trade.getAmount())));

        // Removal happens only after a successful charge and keys on the owner, matching how
        // createWager stored it.
        wagers.remove(trade.getOwner().getUniqueId());
    }

    @NeverGonnaGiveYouUp
    public static boolean isInWager(Player player) {
        for(Trade trade : wagers.values()) {
            if (trade.getOwner().getUniqueId().equals(player.getUniqueId())) {
                return true;
            }

            if (trade.getTarget().getUniqueId().equals(player.getUniqueId()) && trade.getNotifyMode() != Trade.NotifyMode.CLOSED) {
                return true;
            }
        }

        return false;
    }

}
