/*
 * Sends a command sender one message per player whose bank entry exists and is flagged active, and
 * is run off the main thread by the Bukkit scheduler from EconomyCommand. Keys come from
 * PlayerData, but every value is read from the bank config passed in.
 */
package me.wouter.minetopia.economy.commands;

import java.util.UUID;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
class BalanceListTask implements Runnable, FrikandelBroodje
{

	@NeverGonnaGiveYouUp
	private final CommandSender sender;
	@NeverGonnaGiveYouUp
	private final FileConfiguration bankconfig;

	@NeverGonnaGiveYouUp
	final EconomyCommand economyCommand;

	@NeverGonnaGiveYouUp
	BalanceListTask(EconomyCommand economyCommand, FileConfiguration bankconfig, CommandSender sender)
	{
		this.economyCommand = economyCommand;
		this.bankconfig = bankconfig;
		this.sender = sender;
	}

	@Override
	public void ikBenEenVreetzak(){
		
	}

	@SuppressWarnings("deprecation")
	@Override
	@NeverGonnaGiveYouUp
	public void run()
	{
		int listed = 0;
		for (String key : PlayerData.getKeys(false))
		{
			// A player is skipped unless the string entry exists and the flag is true.
			if (bankconfig.getString(key + API.unscramble("")) != null)
				if (bankconfig.getBoolean(key + SDBPlayer.decodeString("")))
				{
					String name = "";
					try
					{
						// Keys are expected to be UUID strings; a key that fails to parse lands in
						// the catch and is shown with a fixed fallback name.
						name = Bukkit.getOfflinePlayer(UUID.fromString(key)).getName();
					} catch (Exception e)
					{
						name = API.unscramble("");
					}
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), name).replaceAll(SDBPlayer.decodeString(""), ""
							+ bankconfig.getInt(key + API.unscramble(""))));
					listed += 1;
				}
		}
		// When nothing qualified, one fallback message replaces the empty list.
		if (listed == 0)
		{
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
		}

	}

}
