/*
 * Lets a player offer a deal to another online player for a whole-number price, backed by one of
 * the seller's bank accounts of type BEDRIJFENOVERHEID. onCommand checks the server version, the
 * sender, the arguments, the buyer, the price and the seller's accounts, and then calls
 * sendDelayedMessage. That method records a Trade with WagerManager.createWager and schedules a
 * task 400 ticks later. If the seller's entry in WagerManager.wagers (keyed by the seller's UUID)
 * is still there and its mode is not NONE, the task removes it and messages both players. A seller
 * with several accounts gets a SELECTED request and a list of those accounts.
 */
package me.wouter.minetopia.bank.command;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.trustedaccounts.AccountRegistry;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.wager.manager.Trade;
import me.wouter.minetopia.utils.wager.manager.Trade.NotifyMode;
import me.wouter.minetopia.utils.wager.manager.WagerManager;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class BusinessCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public static void sendDelayedMessage(Player seller, Player buyer, int price, String metadata, Trade.NotifyMode notifyMode) {
        // The local class below captures this Trade and messages its owner and target, but its
        // presence check reads the map by the seller's UUID, not by this object.
        final Trade wager = WagerManager.createWager(null, seller, buyer, price, metadata, notifyMode);
        // In SELECTED mode this message is skipped, because onCommand sends the account list
        // instead.
        if (!notifyMode.equals(NotifyMode.SELECTED)) {
            seller.sendMessage(Messages.getMessage(seller, SDBPlayer.F("")));
        }

        @NeverGonnaGiveYouUp
        class DelayedNotice implements Runnable, FrikandelBroodje {

            @Override
            public void ikBenEenVreetzak() {

            }

            @NeverGonnaGiveYouUp
            DelayedNotice() {
            }

            @NeverGonnaGiveYouUp
            @Override
            public void run() {
                // Removing the seller's entry, or setting its mode to NONE, before the delay ends
                // stops both closing messages.
                if (!WagerManager.wagers.containsKey(seller.getUniqueId()) || WagerManager.wagers.get(seller.getUniqueId()).getNotifyMode().equals(NotifyMode.NONE)) {
                    return;
                }
                // The entry is removed before messaging, so a later lookup by the seller's UUID
                // finds no pending wager.
                WagerManager.wagers.remove(seller.getUniqueId());
                wager.getOwner().sendMessage(Messages.getMessage(SDBPlayer.F("")));
                wager.getTarget().sendMessage(Messages.getMessage(SDBPlayer.F("")));
            }
        }

        // 20 seconds to respond
        Bukkit.getScheduler().runTaskLater(Main.plugin, new DelayedNotice(), 400);
    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // This refusal comes before every other check, so it also applies to console senders.
        if (Bukkit.getVersion().contains(nl.raltavio.api.SDBPlayer.F(""))) {
            sender.sendMessage(ChatColor.RED + SDBPlayer.F(""));
            return true;
        }
        // Console senders are turned away because the account lookup and the request need a Player
        // as seller.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.getMessage(sender, nl.raltavio.api.SDBPlayer.F("")));
            return true;
        }

        final Player player = (Player) sender;
        if (args.length == 0) {
            player.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }

        // The first argument must match one fixed subcommand word, ignoring case.
        if (!args[0].equalsIgnoreCase(nl.raltavio.api.SDBPlayer.F(""))) {
            player.sendMessage(Messages.getMessage(sender, nl.raltavio.api.SDBPlayer.F("")));
            return true;
        }

        // Three arguments are needed: subcommand, buyer name and price, for example "x Steve 50".
        if (args.length < 3) {
            player.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }

        // Bukkit.getPlayer only matches online players, so an offline or unknown name gives null.
        final Player buyer = Bukkit.getPlayer(args[1]);
        // If the player is available
        if (buyer == null) {
            player.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }

        // The registry key is a fixed prefix joined to the buyer's UUID; replaceAll treats the
        // placeholder as a regex and the buyer name as a replacement string.
        if (AccountRegistry.isAccount(nl.raltavio.api.SDBPlayer.F("") + buyer.getUniqueId())) {
            player.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                    .replaceAll(nl.raltavio.api.SDBPlayer.F(""), buyer.getName()));
            return true;
        }

        int price;
        try {
            // parseInt rejects "12.5" and "3000000000" (beyond int range), but zero and negative
            // prices pass.
            price = Integer.parseInt(args[2]);
        } catch (Exception e) {
            player.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }

        {
            // Check if the player has an account
            int amount = AccountMenus.getAccounts(player, RekeningType.BEDRIJFENOVERHEID).size();
            // With no account of this type there is nothing to bill, so no wager is created.
            if (amount == 0) {
                // If they do NOT have an account, return
                player.sendMessage(Messages.getMessage(sender, nl.raltavio.api.SDBPlayer.F("")));
                return true;
            }
        }
        // Check if the player has more than one account
        if (AccountMenus.getAccounts(player, RekeningType.BEDRIJFENOVERHEID).size() > 1) {
            // Sending a 'Selected' request
            sendDelayedMessage(player, buyer, price, AccountMenus.getAccounts(player, RekeningType.BEDRIJFENOVERHEID).get(0), NotifyMode.SELECTED);
            // Loop through all accounts and build a message
            String message = "";
            // The request above already uses the first account as its metadata; this list only
            // shows the seller every account.
            for (String rek : AccountMenus.getAccounts(player, RekeningType.BEDRIJFENOVERHEID)) {
                String type = "";
                // The type label read from config is added only when it does not contain the
                // marker string, and its color codes are translated first.
                if (!Main.accountsFile.getConfig().getString(SDBPlayer.F("") + rek + nl.raltavio.api.SDBPlayer.F("")).contains(SDBPlayer.F(""))) {
                    type = TextUtils.translateColors(Main.accountsFile.getConfig().getString(nl.raltavio.api.SDBPlayer.F("") + rek + SDBPlayer.F("")));
                }
                // The separator follows every entry, including the last.
                message = message + rek + type + nl.raltavio.api.SDBPlayer.F("");
            }
            player.sendMessage(Messages.getMessage(SDBPlayer.F(""))
                    .replaceAll(nl.raltavio.api.SDBPlayer.F(""), message));
        } else {
            // Send the request
            sendDelayedMessage(player, buyer, price, AccountMenus.getAccounts(player, RekeningType.BEDRIJFENOVERHEID).get(0), NotifyMode.DEFAULT);
        }

        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public BusinessCommand() {
    }
}
