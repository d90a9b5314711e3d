/*
 * Handles a command around a per-player list of positive integers stored in PlayerData as strings.
 * It can open the sender's profile menu or, with permission, add or remove a value for any player.
 * A config flag gates the whole command.
 */
package me.wouter.minetopia.economy.commands;

import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.armorstandmenu.PlayerMenus;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.data.PlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PlayerListCommand implements CommandExecutor, FrikandelBroodje
{
	@Override
	@NeverGonnaGiveYouUp
	public boolean onCommand(final CommandSender sender, final Command cmd, final String commandLabel, final String[] args)
	{
		// With the flag off, only this message is sent and no subcommand runs.
		if (!Main.instance.getConfig().getBoolean(SDBPlayer.decodeString(""))){
			sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
		}else
		if(args.length == 0 && !sender.hasPermission(SDBPlayer.decodeString("")) || args.length == 1 && args[0].equalsIgnoreCase(API.unscramble(""))) {
			PlayerMenus.openProfile((Player) sender);
		}else //Add an entry to the player's list.
		if(args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.decodeString("")) && sender.hasPermission(API.unscramble(""))){
			final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
			final int amount;
			try
			{
				// Non-integers and values below 1 are rejected before the list is touched.
				amount = Integer.parseInt(args[2]);
			} catch (final NumberFormatException e)
			{
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
				return true;
			}
			if (amount < 1)
			{
				sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
				return true;
			}
			// The value is appended without checking for an existing copy, so adding 5 twice
			// stores "5" twice.
			final List<String> list = PlayerData.getStringList(target, SDBPlayer.decodeString(""));
			list.add(String.valueOf(amount));
			PlayerData.setList(target, API.unscramble(""), list);
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
					.replaceAll(API.unscramble(""), target.getName())
					.replaceAll(SDBPlayer.decodeString(""), String.valueOf(amount)));
		}else//Remove an entry from the player's list.
		if(args.length == 3 && args[0].equalsIgnoreCase(API.unscramble("")) && sender.hasPermission(SDBPlayer.decodeString(""))){
			final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
			final int amount;
			try
			{
				amount = Integer.parseInt(args[2]);
			} catch (final NumberFormatException e)
			{
				sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
				return true;
			}
			if (amount < 1)
			{
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
				return true;
			}
			List<String> list;
			// Membership is tested on the decimal string, so 5 matches a stored "5" but not "05".
			if (!(list = PlayerData.getStringList(target, API.unscramble(""))).contains(String.valueOf(amount)))
			{
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString(""))
						.replaceAll(API.unscramble(""), target.getName())
						.replaceAll(SDBPlayer.decodeString(""), String.valueOf(amount)));
				return true;
			}
			// Removal itself is done by PlayerInfo.removeListEntry; this method only validates and
			// reports.
			PlayerInfo.removeListEntry(target, amount);
			sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))
					.replaceAll(SDBPlayer.decodeString(""), target.getName())
					.replaceAll(API.unscramble(""), String.valueOf(amount)));
		} else
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));

		return true;
	}

	@Override
	public void ikBenEenVreetzak() {
		
	}

	@NeverGonnaGiveYouUp
	public PlayerListCommand() {
	}
}
