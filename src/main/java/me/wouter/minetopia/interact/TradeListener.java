package me.wouter.minetopia.interact;

import java.util.ArrayList;
import java.util.List;

import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.wager.manager.Trade;
import me.wouter.minetopia.utils.wager.manager.WagerManager;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

// The players' side of a business trade (only on the server versions that have trades): an owner with more than one
// business account names in chat the one the trade is for, after which the trade waits for its block; a player who
// leaves in the middle of a trade calls it off for both sides.
@NeverGonnaGiveYouUp
public class TradeListener implements Listener, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public TradeListener() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    /**
     * LOW, so a chosen account name is taken before ChatFormatListener, which skips cancelled
     * lines, could show it. This runs on a chat thread.
     */
    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    @NeverGonnaGiveYouUp
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        Trade trade = WagerManager.wagers.get(player.getUniqueId());
        // Only a trade in SELECTED mode waits for an account name.
        if (trade == null || trade.getNotifyMode() != Trade.NotifyMode.SELECTED) {
            return;
        }
        event.setCancelled(true);

        String chosen = null;
        // The trimmed line is matched without case. If two accounts differ only by case, the last
        // one matched wins.
        for (String account : AccountMenus.getAccounts(player, RekeningType.BEDRIJFENOVERHEID)) {
            if (account.equalsIgnoreCase(event.getMessage().trim())) {
                chosen = account;
            }
        }
        // The trade stays SELECTED, so the sender's next line is tried again.
        if (chosen == null) {
            player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
            return;
        }

        WagerManager.createWager(null, trade.getOwner(), trade.getTarget(), trade.getAmount(), chosen, Trade.NotifyMode.AWAITING_BLOCK);
        player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), chosen));
    }

    @EventHandler(priority = EventPriority.MONITOR)
    @NeverGonnaGiveYouUp
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (!WagerManager.isInWager(player)) {
            return;
        }
        // A copy, so removing trades from wagers during the loop does not break the iteration.
        List<Trade> trades = new ArrayList<>(WagerManager.wagers.values());
        for (Trade trade : trades) {
            boolean owner = trade.getOwner().getUniqueId().equals(player.getUniqueId());
            boolean target = trade.getTarget().getUniqueId().equals(player.getUniqueId());
            // a target is out of a closed trade already
            if (!owner && (!target || trade.getNotifyMode() == Trade.NotifyMode.CLOSED)) {
                continue;
            }
            // wagers is keyed by the owner's id, so this removes the trade whichever side left.
            WagerManager.wagers.remove(trade.getOwner().getUniqueId());
            Player other = owner ? trade.getTarget() : trade.getOwner();
            // The other side may have left already.
            if (other.isOnline()) {
                other.sendMessage(Messages.getMessage(other, SDBPlayer.F("")).replaceAll(SDBPlayer.F(""), player.getName()));
            }
        }
    }
}
