/*
 * Handles a command that, behind the same plugin-config switch, either prints two help lines or
 * changes a player's stored integer. With three arguments, the first one chooses between setting
 * the number in args[2] and adding it to the player's current PlayerData value. Both paths pass
 * the result to PlayerDataCommands.applyPlayerActionAmount.
 */
package me.wouter.minetopia.commands.groups;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerDataCommands;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class HelpCommand implements CommandExecutor, FrikandelBroodje {

	@Override
	public void ikBenEenVreetzak() {

	}

	@NeverGonnaGiveYouUp
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {
			if (!Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
				sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
				return true;
			}
			// Two or fewer arguments always print help. One line comes from Messages.get for the
			// sender and one from Messages.getMessage behind a decoded prefix; both have the
			// command name substituted.
			if (args.length <= 2) {
				sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), command.getName()).replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString("")));
				sender.sendMessage(SDBPlayer.decodeString("") + Messages.getMessage(SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), command.getName()).replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString("")));
				return true;
			}
			int amount = 0;
			// The number is parsed before the argument count is checked. A call with four or more
			// arguments still gets an error for a non-numeric third argument, and with a valid
			// number it does nothing.
			try {
				amount = Integer.parseInt(args[2]);
			} catch (Exception ex) {
				sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
				return true;
			}
			if (args.length == 3) {
				if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
					PlayerDataCommands.applyPlayerActionAmount(sender, args[1], SDBPlayer.decodeString(""), amount);
					return true;
				} else if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
					// This adds to the current value; for example, a stored 5 with an amount of 3
					// passes 8. int addition wraps, so 2147483647 plus 1 becomes -2147483648.
					PlayerDataCommands.applyPlayerActionAmount(sender, args[1], SDBPlayer.decodeString(""), PlayerData.getInt(Bukkit.getOfflinePlayer(args[1]), SDBPlayer.decodeString("")) + amount);
					return true;
				}
			}
		}
		return true;
	}

	@NeverGonnaGiveYouUp
	public HelpCommand() {

	}
}
