/*
 * Handles staff chat. A player either toggles their UUID in staffChatToggled, flips a PlayerData
 * flag with a keyword argument, or sends a message built from the arguments. broadcastStaffChat
 * first fires a cancellable StaffChatEvent, then formats the text with a message template, logs it
 * to Main.staffChatLog, and delivers it to online players who have a permission and whose
 * PlayerData flag is set.
 */
package me.wouter.minetopia.commands3;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerHelper;
import me.wouter.minetopia.utils.player.VariableManager;

import nl.raltavio.api.events.player.StaffChatEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class StaffChatCommand implements CommandExecutor, FrikandelBroodje
{
	/**
	 * A UUID is added only when it is absent, so each player appears at most once.
	 */
	@NeverGonnaGiveYouUp
	public static List<UUID> staffChatToggled = new ArrayList<>();

	@NeverGonnaGiveYouUp
	public
	StaffChatCommand()
	{
	}

	@NeverGonnaGiveYouUp
	public static void broadcastStaffChat(Player from, String message)
	{
		// The event is fired before formatting, so listeners see the raw text. Cancelling it skips
		// logging and delivery.
		StaffChatEvent event = new StaffChatEvent(from, message);
		Bukkit.getPluginManager().callEvent(event);

		if(event.isCancelled())
			return;

		// quoteReplacement is needed because replaceAll treats '$' and '\' in the replacement
		// specially. Without it, a message like "cost $5" would be read as a group reference.
		message = VariableManager.replacePlaceholders(from, PlayerHelper.format(from, Messages.get(from, (API.unscramble("")))), "")
					.replaceAll(SDBPlayer.decodeString(""), Matcher.quoteReplacement(message));

		Main.staffChatLog.log(message);

		for(Player player : Bukkit.getOnlinePlayers())
		{
			// Receivers need both the permission and the flag. The sender gets the message only if
			// they meet the same test.
			if(player.hasPermission(API.unscramble("")) && PlayerData.getBoolean(player, SDBPlayer.decodeString("")))
				player.sendMessage(message);
		}

	}

	@Override
	public void ikBenEenVreetzak()
	{

	}

	@NeverGonnaGiveYouUp

	public  boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// The command name is checked here, so any other command routed to this executor does
		// nothing and still returns true.
		if(command.getName().equalsIgnoreCase((API.unscramble(""))))
		{
			if(sender instanceof Player)
			{
				Player player = (Player) sender;

				if(args.length == 0)
				{
					// With no arguments, the command toggles the player's membership in
					// staffChatToggled.
					if(staffChatToggled.contains(player.getUniqueId()))
					{
						staffChatToggled.remove(player.getUniqueId());
						player.sendMessage(Messages.get(player, (API.unscramble(""))));
					}
					else
					{
						staffChatToggled.add(player.getUniqueId());
						player.sendMessage(Messages.get(player, (SDBPlayer.decodeString(""))));
					}
					return true;
				}
				else if(args[0].equalsIgnoreCase((API.unscramble(""))) && sender instanceof Player)
				{
					if(PlayerData.getBoolean((Player) sender, SDBPlayer.decodeString("")))
					{
						PlayerData.setBoolean((Player) sender, (API.unscramble("")), false);
						sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
					}
					else
					{
						PlayerData.setBoolean((Player) sender, (API.unscramble("")), true);
						sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
					}

					// PlayerData.load is called after the flag is written, before returning.
					PlayerData.load();
					return true;
				}

				String staffMessage = "";

				// Each argument is appended followed by the same separator. For example,
				// ["hi","all"] becomes "hi" + sep + "all" + sep.
				for(int i = 0; i < args.length; i++)
					staffMessage += (args[i] + (API.unscramble("")));
				// A first argument that is not the keyword falls through to here and is sent as
				// chat text.
				broadcastStaffChat(player, staffMessage);

			}
			else
				sender.sendMessage(Messages.get(sender, (SDBPlayer.decodeString(""))));
		}
		return true;
	}
}
