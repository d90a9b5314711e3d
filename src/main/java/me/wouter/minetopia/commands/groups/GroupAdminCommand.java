/*
 * Handles an administrative command that manages groups kept as top-level sections of the
 * BackupConfig store. onCommand first checks a boolean switch in the plugin config. It then
 * branches on the first argument to list groups, create or delete one, set a number on it, or add
 * a player to its member list. Each change is written back with storage.save(), and membership
 * changes also update the player's own PlayerData entry.
 */
package me.wouter.minetopia.commands.groups;

import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.storage.BackupConfig;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class GroupAdminCommand implements CommandExecutor, FrikandelBroodje {

	@Override
	public void ikBenEenVreetzak() {

	}

	/**
	 * Fetched once when the class loads and shared by all instances. Every branch reads and writes
	 * this same in-memory config before calling save().
	 */
	@NeverGonnaGiveYouUp
	public static BackupConfig storage = BackupConfig.getInstance();

	@NeverGonnaGiveYouUp
	public GroupAdminCommand() {

	}

	@NeverGonnaGiveYouUp
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {
			// When the plugin-config switch is false, the command only replies with a message and
			// changes nothing.
			if (!Main.instance.getConfig().getBoolean(API.unscramble(""))) {
				sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
				return true;
			}
			if (args.length == 1 && args[0].equalsIgnoreCase(API.unscramble(""))) {
				// getKeys(false) yields only top-level keys, so each group section produces one
				// line. The stored integer and the member-list size are substituted as text; for
				// example, a group holding 20 with three members yields "20" and "3".
				for (String groupId : storage.getConfig().getKeys(false)) {
					sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), groupId).replaceAll(SDBPlayer.decodeString(""), storage.getConfig().getInt(groupId + API.unscramble("")) + "").replaceAll(SDBPlayer.decodeString(""), storage.getConfig().getStringList(groupId + API.unscramble("")).size() + ""));
				}
				return true;
			}
			// This check runs after the single-argument list case, so any other one-argument call,
			// or a call with no arguments, gets the usage text. Every branch below can therefore
			// read args[1].
			if (args.length <= 1) {
				sendUsage(sender);
				return true;
			}
			if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
				// contains(args[1]) checks for an existing section, so creating the same name
				// twice only sends a message and leaves the stored values untouched.
				if (storage.getConfig().contains(args[1])) {
					sender.sendMessage(Messages.get(sender, API.unscramble("")));
				} else {
					// A new group starts with the integer 20 under one key and an empty string
					// under a second key.
					storage.getConfig().set(args[1] + SDBPlayer.decodeString(""), 20);
					storage.getConfig().set(args[1] + API.unscramble(""), "");
					storage.save();
					sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
				}
			} else if (args[0].equalsIgnoreCase(API.unscramble(""))) {
				if (storage.getConfig().contains(args[1])) {
					// Before the section is removed, each stored member UUID has its player-data
					// entry overwritten, so no member keeps the deleted group's value.
					for (String member : storage.getConfig().getStringList(args[1] + API.unscramble(""))) {
						PlayerData.setString(Bukkit.getOfflinePlayer(UUID.fromString(member)), SDBPlayer.decodeString(""), API.unscramble(""));
					}
					// Setting the path to null drops the whole section, including its number and
					// its member list.
					storage.getConfig().set(args[1], null);
					storage.save();
					sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
					return true;
				} else {
					sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
				}
			} else if (args[0].equalsIgnoreCase(API.unscramble(""))) {
				// This branch needs the group in args[1] and a number in args[2]; with fewer
				// arguments it sends the usage text.
				if (args.length >= 3) {
					if (!storage.getConfig().contains(args[1])) {
						sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
					} else {
						try {
							// Integer.valueOf rejects non-numeric text such as "abc". The catch
							// returns before save(), so a bad number leaves the file unchanged.
							storage.getConfig().set(args[1] + API.unscramble(""), Integer.valueOf(args[2]));
						} catch (NumberFormatException e) {
							sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
							return true;
						}
						storage.save();
						sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
					}
				} else {
					sendUsage(sender);
				}
			} else if (args[0].equalsIgnoreCase(API.unscramble(""))) {
				// Here the player name is args[1] and the group is args[2], the reverse of the
				// order used by the other branches.
				if (args.length >= 3) {
					if (!storage.getConfig().contains(args[2])) {
						sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
					} else {
						List<String> members = storage.getConfig().getStringList(args[2] + API.unscramble(""));
						// The name is resolved to an offline player's UUID and appended without
						// checking the list first, so adding the same player twice stores that
						// UUID twice.
						members.add(Bukkit.getOfflinePlayer(args[1]).getUniqueId().toString());
						storage.getConfig().set(args[2] + SDBPlayer.decodeString(""), members);
						storage.save();
						// After the list is saved, the player's own data records the group name
						// from args[2].
						PlayerData.setString(Bukkit.getOfflinePlayer(args[1]), API.unscramble(""), args[2]);
						sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")).replaceAll(API.unscramble(""), args[1]).replaceAll(SDBPlayer.decodeString(""), args[2]));
					}
				} else {
					sendUsage(sender);
				}
			} else {
				sendUsage(sender);

			}
		}
		return true;
	}

	@NeverGonnaGiveYouUp
	public void sendUsage(CommandSender sender) {
		sender.sendMessage(Messages.get(sender, API.unscramble("")));
	}

}
