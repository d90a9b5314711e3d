package me.wouter.minetopia.commands.player;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.player.balance.PlayerBalance;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The money command: the sender's balance, another player's balance, and for those with the permission giving,
// taking and setting a player's money.
@NeverGonnaGiveYouUp
public class MoneyCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public MoneyCommand() {
    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                    .replaceAll(SDBPlayer.F(""), PlayerBalance.getFormattedBalance((Player) sender)));
            return true;
        }
        if (args.length == 1) {
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
            if (!target.hasPlayedBefore()) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                    .replaceAll(SDBPlayer.F(""), target.getName())
                    .replaceAll(SDBPlayer.F(""), PlayerBalance.getFormattedBalance(target)));
            return true;
        }
        if (args.length != 3 || !sender.hasPermission(SDBPlayer.F(""))) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }
        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        if (!target.hasPlayedBefore()) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }
        double amount;
        try {
            amount = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }
        if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            PlayerBalance.addMoney(target, amount);
        } else if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            if (PlayerBalance.getBalance(target) < amount) {
                sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
                return true;
            }
            PlayerBalance.removeMoney(target, amount);
        } else if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
            PlayerBalance.setBalance(target, amount);
        } else {
            sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
            return true;
        }
        sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
                .replaceAll(SDBPlayer.F(""), target.getName())
                .replaceAll(SDBPlayer.F(""), PlayerBalance.getFormattedBalance(target)));
        return true;
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
