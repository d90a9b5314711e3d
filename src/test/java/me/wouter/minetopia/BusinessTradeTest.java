/*
 * Drives business trades through the wager manager's static map of open trades, keyed by the
 * owner's UUID. An offer made through the business command is stored under its owner and removed
 * after 400 ticks unless it is settled first. Acceptance moves a PENDING trade to ACCEPTED, but
 * only for the target looking at the wager block. Settling moves the price from the target to a
 * per-business total in the data file. When the target cannot pay, the balance, the total and the
 * stored trade are left as they were.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.wouter.minetopia.bank.command.BusinessCommand;
import me.wouter.minetopia.utils.wager.manager.Trade;
import me.wouter.minetopia.utils.wager.manager.WagerManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// A business trade: the owner offers the target a price, the target accepts by looking at the wager block (purple
// wool, data 10; the stand-in's players look straight down, at the block under them) and pays when it is settled.
class BusinessTradeTest extends PluginTestBase {

    /**
     * Without this, a trade left over from an earlier test would change the map sizes counted
     * below.
     */
    @BeforeEach
    void noTradesLeft() {
        // the trades outlive a server in one JVM
        WagerManager.wagers.clear();
    }

    @Test
    void anOfferTellsTheOwnerAndRunsOutAfterTwentySeconds() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Player carol = server.join("carol");

        // DEFAULT tells the owner at once; SELECTED, on the next line, does not, as carol's empty
        // messages show.
        BusinessCommand.sendDelayedMessage(alice, bob, 50, "shop", Trade.NotifyMode.DEFAULT);
        BusinessCommand.sendDelayedMessage(carol, bob, 70, "bakery", Trade.NotifyMode.SELECTED);
        Trade offer = WagerManager.wagers.get(alice.getUniqueId());
        assertSame(bob, offer.getTarget());
        assertEquals(50, offer.getAmount());
        assertEquals(70, WagerManager.wagers.get(carol.getUniqueId()).getAmount());
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertEquals(Collections.emptyList(), carol.getMessages());

        // At 20 ticks a second, 400 ticks make the twenty seconds. After 399 both trades remain,
        // and the 400th removes both. Each owner then gets one more message, and bob gets one per
        // offer.
        server.tick(399);
        assertEquals(2, WagerManager.wagers.size());
        server.tick(1);
        assertTrue(WagerManager.wagers.isEmpty());
        assertEquals(Arrays.asList("", ""), alice.getMessages());
        assertEquals(Collections.singletonList(""), carol.getMessages());
        assertEquals(Arrays.asList("", ""), bob.getMessages());
    }

    @Test
    void onlyTheTargetLookingAtTheWagerBlockAcceptsAPendingTrade() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Player carol = server.join("carol");
        Location spot = new Location(bob.getWorld(), 5, 64, 5);
        Trade trade = WagerManager.createWager(spot, alice, bob, 50, "shop", Trade.NotifyMode.PENDING);

        // Refused without a message, because no wager block exists yet.
        WagerManager.acceptWager(spot, bob);
        bob.getWorld().setBlock(0, 64, 0, Material.PURPLE_WOOL, (byte) 10);
        // Carol sees the block too but is not the target, so the trade stays PENDING and bob hears
        // nothing.
        WagerManager.acceptWager(spot, carol);
        assertEquals(Trade.NotifyMode.PENDING, trade.getNotifyMode());
        assertEquals(Collections.emptyList(), bob.getMessages());

        // Target and block both match now, so the trade becomes ACCEPTED and bob is told the
        // amount, 50.
        WagerManager.acceptWager(spot, bob);
        assertEquals(Trade.NotifyMode.ACCEPTED, trade.getNotifyMode());
        assertEquals(Collections.singletonList("50"), bob.getMessages());
    }

    @Test
    void settlingChargesTheTargetAndCountsTheTradeUnlessTheTargetCannotPay() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Main.economy.depositPlayer(bob, 80);
        BusinessCommand.sendDelayedMessage(alice, bob, 50, "shop", Trade.NotifyMode.DEFAULT);

        // 80 less the price of 50 leaves 30, and the shop's total in the data file goes from 0 to
        // 50.
        WagerManager.settleWager(WagerManager.wagers.get(alice.getUniqueId()));
        assertEquals(30, Main.economy.getBalance(bob));
        assertEquals(50, Main.dataFile.getConfig().getInt("shop"));
        assertEquals(Arrays.asList("", "50"), alice.getMessages());
        assertEquals(Collections.singletonList("50"), bob.getMessages());
        assertFalse(WagerManager.wagers.containsKey(alice.getUniqueId()));
        // a settled offer does not run out
        server.tick(400);
        assertEquals(Collections.singletonList("50"), bob.getMessages());

        // Created directly in the ACCEPTED state, with a null location.
        Trade second = WagerManager.createWager(null, alice, bob, 50, "shop", Trade.NotifyMode.ACCEPTED);
        // Bob holds 30, less than the 50 asked. His balance and the shop total stay put, each side
        // gets one more message, and the trade stays stored.
        WagerManager.settleWager(second);
        assertEquals(30, Main.economy.getBalance(bob));
        assertEquals(50, Main.dataFile.getConfig().getInt("shop"));
        assertEquals(Arrays.asList("50", ""), bob.getMessages());
        assertEquals(Arrays.asList("", "50", ""), alice.getMessages());
        assertSame(second, WagerManager.wagers.get(alice.getUniqueId()));
    }
}
