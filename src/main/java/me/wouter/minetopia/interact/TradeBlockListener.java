package me.wouter.minetopia.interact;

import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.wager.manager.Trade;
import me.wouter.minetopia.utils.wager.manager.WagerManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

// The wager block's side of a business trade (only on the server versions that have trades). The owner of a trade
// with a single business account puts it on the block he right-clicks (a trade for a chosen account is put there by
// InteractListener); the target right-clicking the block of a trade put there accepts it, looking at the block, and
// pays it; a trade the target could not pay yet is paid at the next click.
@NeverGonnaGiveYouUp
public class TradeBlockListener implements Listener, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public TradeBlockListener() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    /**
     * Not ignoreCancelled, so clicks that other handlers cancelled still reach this.
     */
    @EventHandler(priority = EventPriority.HIGH)
    @NeverGonnaGiveYouUp
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getClickedBlock() == null
                || event.getClickedBlock().getType() != MenuItems.WAGER_BLOCK.getMaterial()) {
            return;
        }
        Player player = event.getPlayer();
        Location location = event.getClickedBlock().getLocation();

        Trade own = WagerManager.wagers.get(player.getUniqueId());
        // Only a trade in DEFAULT mode is put down, and only on a block with no trade on it: one
        // trade per block.
        if (own != null && own.getNotifyMode() == Trade.NotifyMode.DEFAULT && !WagerManager.hasWagerAt(location)) {
            place(own, location);
            return;
        }

        if (!WagerManager.hasWagerAt(location)) {
            return;
        }
        Trade trade = WagerManager.getWagerAt(location);
        // Only the trade's target acts on a placed trade; anyone else's click does nothing here.
        if (!trade.getTarget().getUniqueId().equals(player.getUniqueId())) {
            return;
        }
        if (trade.getNotifyMode() == Trade.NotifyMode.PLACED) {
            // PENDING goes in before acceptWager. After the call, anything but ACCEPTED means the
            // target was not looking at the block.
            trade.setNotifyMode(Trade.NotifyMode.PENDING);
            WagerManager.acceptWager(location, player);
            if (trade.getNotifyMode() != Trade.NotifyMode.ACCEPTED) {
                // not looking at the block: the trade waits on it as before
                trade.setNotifyMode(Trade.NotifyMode.PLACED);
                return;
            }
        }
        // A trade accepted just above falls through and is paid in the same click. The click is
        // cancelled so the block itself is not used.
        if (trade.getNotifyMode() == Trade.NotifyMode.ACCEPTED) {
            event.setCancelled(true);
            WagerManager.settleWager(trade);
        }
    }

    // The trade waits on the block for its target; both sides are told.
    @NeverGonnaGiveYouUp
    private static void place(Trade trade, Location location) {
        // The location is set before the mode changes, so a PLACED trade always has a block.
        trade.setLocation(location);
        trade.setNotifyMode(Trade.NotifyMode.PLACED);

        trade.getOwner().sendMessage(Messages.get(trade.getOwner(), SDBPlayer.decodeString(""))
                .replaceAll(SDBPlayer.decodeString(""), String.valueOf(trade.getAmount()))
                .replaceAll(SDBPlayer.decodeString(""), trade.getTarget().getName()));
        trade.getTarget().sendMessage(Messages.get(SDBPlayer.decodeString(""))
                .replaceAll(SDBPlayer.decodeString(""), String.valueOf(trade.getAmount()))
                .replaceAll(SDBPlayer.decodeString(""), trade.getOwner().getName()));
    }
}
