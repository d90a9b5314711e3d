/*
 * Handles one economy command: a player viewing their own bank balance, and admin subcommands to
 * list, check, reset, set or reduce any player's bank balance. Bank state lives in PlayerData as
 * an active flag, an integer balance and a string, and each admin write is followed by
 * PlayerData.load(). When a config flag is on, reset, set and remove also move the same amount
 * through Main.economy. Listing is handed to BalanceListTask on an async thread.
 */
package me.wouter.minetopia.economy.commands;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.storage.ConfigHolder;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class EconomyCommand implements CommandExecutor, FrikandelBroodje
{

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command cmd, final String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase(API.unscramble("")))
		{
			// No arguments, or no admin permission, routes to the player's own balance, so a
			// sender without the permission gets that view whatever arguments they pass.
			if (args.length == 0 || !sender.hasPermission(SDBPlayer.decodeString("")))
			{
				//PLAYER
				if (!(sender instanceof Player))
				{
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
					return true;
				}
				final Player player = (Player) sender;
				// The balance is shown only when the player's bank flag is set; otherwise a
				// separate message is sent.
				if (PlayerData.getBoolean(player, API.unscramble("")))
				{
					int saldo = PlayerData.getInt(player, SDBPlayer.decodeString(""));
					DecimalFormat df = new DecimalFormat(API.unscramble(""));
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), "" + df.format(saldo)).replaceAll(SDBPlayer.decodeString(""), API.unscramble("")));
				} else
				{
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
				}
			} else
			{
				//ADMIN
				if (args.length == 1 && args[0].equalsIgnoreCase(API.unscramble("")))
				{
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
					// The config is fetched here on the calling thread and passed in, so the task
					// does not look it up itself.
					final FileConfiguration bankconfig = ConfigHolder.getInstance().getConfig();

					// The task sends its own lines and its own none-found message.
					Bukkit.getScheduler().runTaskAsynchronously(Main.instance, new BalanceListTask(this, bankconfig, sender));
				} else
				// Check balance
				if (args.length == 2 && args[0].equalsIgnoreCase(API.unscramble("")))
				{
					final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
					boolean banksysteem = PlayerData.getBoolean(target, SDBPlayer.decodeString(""));
					int saldo = PlayerData.getInt(target, API.unscramble(""));
					if (banksysteem)
					{
						sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), saldo
								+ "").replaceAll(SDBPlayer.decodeString(""), target.getName()));
					} else
					{
						sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), target.getName()));
					}
				} else
					// Reset bank account
					if (args.length == 2 && args[0].equalsIgnoreCase(API.unscramble("")))
					{
						final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
						/*Read the balance before it is reset to 0, so it can be withdrawn below.*/
						final int money = PlayerData.getInt(target, SDBPlayer.decodeString(""));
						// Clears the flag, zeroes the balance and overwrites the string, which
						// leaves the account inactive.
						PlayerData.setBoolean(target, API.unscramble(""), false);
						PlayerData.setInt(target, SDBPlayer.decodeString(""), 0);
						PlayerData.setString(target, API.unscramble(""), SDBPlayer.decodeString(""));
						// The message below reads the string back from PlayerData after this
						// reload.
						PlayerData.load();
						sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))
								.replaceAll(SDBPlayer.decodeString(""), target.getName())
								.replaceAll(API.unscramble(""), PlayerData.getString(target, SDBPlayer.decodeString(""))));
						// The economy balance drops only when this config flag is on; for example,
						// resetting a bank balance of 500 withdraws 500.
						if (Main.instance.getConfig().getBoolean(API.unscramble("")))
						{
							//Withdraws the former bank balance from the player's money.
							sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
							Main.economy.withdrawPlayer(target, money);
						}
					} else
						// Set amount of money to bank
						if (args.length == 3 && args[0].equalsIgnoreCase(API.unscramble("")))
						{
							final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
							Date nu = new Date();
							SimpleDateFormat sdf = new SimpleDateFormat(SDBPlayer.decodeString(""));
							int bedrag;
							try
							{
								// A non-integer amount stops here with an error message before any
								// data is written.
								bedrag = Integer.parseInt(args[2]);
							} catch (NumberFormatException e)
							{
								sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
								return true;
							}
							// Set replaces the balance instead of adding to it: a balance of 300
							// set to 100 becomes 100, and the flag turns on.
							PlayerData.setBoolean(target, SDBPlayer.decodeString(""), true);
							PlayerData.setInt(target, API.unscramble(""), bedrag);
							PlayerData.setString(target, SDBPlayer.decodeString(""), sdf.format(nu));
							PlayerData.load();
							sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))
									.replaceAll(SDBPlayer.decodeString(""), target.getName())
									.replaceAll(API.unscramble(""), bedrag + ""));
							if (Main.instance.getConfig().getBoolean(SDBPlayer.decodeString("")))
							{
								sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
								Main.economy.depositPlayer(target, bedrag);
							}
						} else
							// Remove amount of money from bank
							if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.decodeString("")))
							{
								int bedrag;
								try
								{
									bedrag = Integer.parseInt(args[2]);
								} catch (NumberFormatException e)
								{
									sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
									return true;
								}
								final OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
								// The economy balance is checked first, then the bank balance.
								// With bank 500 and economy 800, removing 900 fails the first
								// check, 600 fails the second, and 200 succeeds.
								if (bedrag > Main.economy.getBalance(target))
								{
									sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), target.getName()));
									return true;
								} else if (bedrag > PlayerData.getInt(target, SDBPlayer.decodeString("")))
								{
									// This branch falls through to the final return without
									// changing data.
									sender.sendMessage(Messages.getMessage(sender, API.unscramble("")).replaceAll(SDBPlayer.decodeString(""), target.getName())
											.replaceAll(API.unscramble(""), PlayerData.getInt(target, SDBPlayer.decodeString("")) + ""));
								} else
								{
									// Subtracts from the stored balance; with bank 500 and 200
									// removed, 300 is written and read back for the message after
									// the reload.
									PlayerData.setInt(target, API.unscramble(""), PlayerData.getInt(target, SDBPlayer.decodeString("")) - bedrag);
									PlayerData.load();
									sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))
											.replaceAll(SDBPlayer.decodeString(""), target.getName())
											.replaceAll(API.unscramble(""), bedrag + "")
											.replaceAll(SDBPlayer.decodeString(""), PlayerData.getInt(target, API.unscramble("")) + ""));
									if (Main.instance.getConfig().getBoolean(SDBPlayer.decodeString("")))
									{
										sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
										Main.economy.withdrawPlayer(target, bedrag);
									}
									// remove from file on 0
									if (PlayerData.getInt(target, SDBPlayer.decodeString("")) == 0)
									{
										// A balance that reached exactly 0 is cleared the same way
										// as a reset, so removing all 500 leaves an inactive
										// account.
										PlayerData.setBoolean(target, API.unscramble(""), false);
										PlayerData.setInt(target, SDBPlayer.decodeString(""), 0);
										PlayerData.setString(target, API.unscramble(""), SDBPlayer.decodeString(""));
										PlayerData.load();
									}
								}
							} else
							{
								sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
							}
			}
		}
		return true;
	}

	@NeverGonnaGiveYouUp
	public EconomyCommand()
	{
	}

	@Override
	public void ikBenEenVreetzak(){
		
	}
}
