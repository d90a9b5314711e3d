/*
 * Reads and changes per-player stored data through PlayerData for a target named by the second
 * argument. The first argument picks one of three actions: toggle a stored boolean, report a
 * stored number, or set that number from a third argument. Every path returns true, and an
 * unmatched action sends no reply.
 */
package me.wouter.minetopia.bank.command;

import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PlayerDataCommand implements CommandExecutor, FrikandelBroodje {
	@Override
	public void ikBenEenVreetzak() {
		
	}

	@NeverGonnaGiveYouUp
	public PlayerDataCommand() {
	}

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		// At least an action and a player name are needed; with fewer, only a usage message is
		// sent.
		if (args.length > 1) {
			// The target is looked up by name as an OfflinePlayer, so the player does not have to
			// be online.
			OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
			if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
				// When the flag is set, clearing it also resets the stored number to 0. When it is
				// not set, the flag is set and PlayerData.load() is called before the reply.
				if (PlayerData.getBoolean(target, API.decrypt(""))) {
					PlayerData.setBoolean(target, SDBPlayer.F(""), false);
					PlayerData.setInt(target, API.decrypt(""), 0);
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
							.replaceAll(API.decrypt(""), target.getName()));
				} else {
					PlayerData.setBoolean(target, SDBPlayer.F(""), true);
					PlayerData.load();
					sender.sendMessage(Messages.getMessage(sender, API.decrypt("")).replaceAll(SDBPlayer.F(""), target.getName()));
				}
			} else if (args[0].equalsIgnoreCase(API.decrypt(""))) {
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
						.replaceAll(API.decrypt(""), target.getName()).replaceAll(SDBPlayer.F(""),
								PlayerData.getInt(target, API.decrypt("")) + ""));
			} else if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
				// Setting the number needs a third argument; without one, a usage message is sent
				// with placeholders filled from fixed texts.
				if (args.length < 3) {
					sender.sendMessage(Messages.getMessage(sender, API.decrypt(""))
					.replaceAll(SDBPlayer.F(""), API.decrypt("")).replaceAll(SDBPlayer.F(""), API.decrypt("")));
					return true;
				}
				int income = 0;
				try {
					// A value that is not an integer is rejected before anything is stored. The
					// reply reads the stored value back after setInt, so it shows what PlayerData
					// now holds.
					income = Integer.parseInt(args[2]);
				} catch (Exception e) {
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
					return true;
				}
				PlayerData.setInt(target, API.decrypt(""), income);
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F(""))
						.replaceAll(API.decrypt(""), target.getName())
						.replaceAll(SDBPlayer.F(""), PlayerData.getInt(target, API.decrypt("")) + ""));
			}
		} else {
			sender.sendMessage(Messages.getMessage(sender, API.decrypt("")));
			return true;
		}
		return true;
	}
}
