package me.wouter.minetopia.commands.player;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

// The money command's executor: hands the typed command on to the money command (balances, giving and taking money).
@NeverGonnaGiveYouUp
public class MoneyCommand implements CommandExecutor, FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public MoneyCommand() {
    }

    @NeverGonnaGiveYouUp
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return new me.wouter.minetopia.commands.balance.MoneyCommand(command.getName()).execute(sender, label, args);
    }

    @Override
    public void ikBenEenVreetzak() {
    }
}
