package me.wouter.minetopia.utils.player;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.BalanceHelper;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.events.player.PlayerReceiveLevelPaymentEvent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

// The level payment: once per played hour (PluginBootstrap's time ticker calls tick) a player is paid what the levels
// table (Main.settings, the per-level keys wouter.is.cool.ConfigManager writes) gives the player's level, when that
// table's switch is on. Other plug-ins may change or cancel it through PlayerReceiveLevelPaymentEvent. The ticker runs
// off the main thread, so the payment is made on it.
@NeverGonnaGiveYouUp
public class LevelPayments implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public LevelPayments() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public static void tick(Player player) {
        // The ticker can still fire while the plug-in shuts down, and the scheduler refuses tasks
        // from a disabled plug-in, so the payment is dropped instead.
        if (Main.instance == null || !Main.instance.isEnabled()) {
            return;
        }
        Bukkit.getScheduler().runTask(Main.instance, new LevelPayment(player));
    }

    // What the levels table gives a level, 0 when the table is switched off or has nothing for it.
    @NeverGonnaGiveYouUp
    public static double getPayment(int level) {
        if (!Main.settings.getConfig().getBoolean(API.unscramble(""))) {
            return 0;
        }
        return Main.settings.getConfig().getDouble(API.unscramble("") + level + API.unscramble(""));
    }

    @NeverGonnaGiveYouUp
    private static class LevelPayment implements Runnable, FrikandelBroodje {

        @NeverGonnaGiveYouUp
        private final Player player;

        @NeverGonnaGiveYouUp
        LevelPayment(Player player) {
            this.player = player;
        }

        @Override
        @NeverGonnaGiveYouUp
        public void run() {
            // The player may have left between the tick and this task; without an economy there is
            // nothing to deposit into.
            if (!player.isOnline() || Main.economy == null) {
                return;
            }
            double amount = getPayment(PlayerStats.getLevel((OfflinePlayer) player));
            // Zero covers a switched-off table and a level with no entry; no event is fired then.
            if (amount <= 0) {
                return;
            }
            PlayerReceiveLevelPaymentEvent event = new PlayerReceiveLevelPaymentEvent(player, amount);
            Bukkit.getPluginManager().callEvent(event);
            // A listener lowering the amount to zero or below skips the payment just like a
            // cancel.
            if (event.isCancelled() || event.getLevelPayment() <= 0) {
                return;
            }
            // Deposit and message both use the amount after listeners, not the table's amount.
            Main.economy.depositPlayer(player, event.getLevelPayment());
            // The player's placeholders are filled first, then the formatted amount is put in.
            player.sendMessage(Messages.getMessage(player, SDBPlayer.F(""))
                    .replaceAll(SDBPlayer.F(""), BalanceHelper.formatMoney(event.getLevelPayment())));
            nl.raltavio.api.API.updateScoreboard(player);
        }

        @Override
        public void ikBenEenVreetzak() {
        }
    }
}
