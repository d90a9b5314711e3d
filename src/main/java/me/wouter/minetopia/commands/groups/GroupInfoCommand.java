/*
 * Handles a command that, after the same plugin-config switch check, does one of three things: it
 * lists players with a stored value, applies a numeric action to a named player, or opens a
 * contact menu for the sender. Player ids come from PlayerData keys, while the displayed values
 * are read from ConfigHolder. The numeric path hands off to PlayerDataCommands.applyPlayerAction
 * and the menu path to ContactNavigator.open.
 */
package me.wouter.minetopia.commands.groups;

import java.util.UUID;

import me.wouter.minetopia.menu.ranking.ContactNavigator;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.PlayerDataCommands;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.storage.ConfigHolder;

@NeverGonnaGiveYouUp
public class GroupInfoCommand implements CommandExecutor, FrikandelBroodje {

	@Override
	public void ikBenEenVreetzak() {

	}

	@NeverGonnaGiveYouUp
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
			if (!Main.instance.getConfig().getBoolean(API.unscramble(""))) {
				sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
				return true;
			}
			if (args.length == 1 && args[0].equalsIgnoreCase(API.unscramble(""))) {
				for (String playerId : PlayerData.getKeys(false)) {
					String name = "";
					// Players with no value at this path are skipped entirely. Those whose value
					// matches a decoded marker are skipped as well.
					if (ConfigHolder.getInstance().getConfig().getString(playerId + SDBPlayer.F("")) != null) {
						if (ConfigHolder.getInstance().getConfig().getString(playerId + API.unscramble("")).equalsIgnoreCase(SDBPlayer.F(""))) continue;
						// Any exception from parsing the key as a UUID or resolving the player
						// falls back to a decoded placeholder name. A null result from getName()
						// is replaced when the message is built.
						try {
							name = Bukkit.getOfflinePlayer(UUID.fromString(playerId)).getName();
						} catch (Exception ex) {
							name = API.unscramble("");
						}
						sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), ConfigHolder.getInstance().getConfig().getString(playerId + SDBPlayer.F(""))).replaceAll(API.unscramble(""), name != null ? name : SDBPlayer.F("")));
					}
				}
				return true;
			}
			String value;
			if (args.length == 3 && args[0].equalsIgnoreCase(API.unscramble(""))) {
				// parseInt only validates args[2]; its result is discarded. The text itself is
				// passed on after a leading prefix is stripped and a pattern is removed.
				try {
					Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
					return true;
				}
				value = args[2].startsWith(API.unscramble("")) ? args[2].replaceFirst(SDBPlayer.F(""), "") : args[2];
				PlayerDataCommands.applyPlayerAction(sender, args[1], API.unscramble(""), value.replaceAll(SDBPlayer.F(""), ""));
			} else if (args.length == 2 && args[0].equalsIgnoreCase(API.unscramble(""))) {
				// ContactNavigator.open takes a Player, so other senders, such as the console,
				// only get a message.
				if (!(sender instanceof Player)) {
					sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
					return true;
				}
				value = args[1].replaceFirst(API.unscramble(""), "").replaceAll(SDBPlayer.F(""), "");
				// Only top-level keys of the contacts config are valid targets. The cleaned
				// argument must match one exactly, because Set.contains compares with equals and
				// is case-sensitive.
				if (!Main.contactsConfig.getConfig().getKeys(false).contains(value)) {
					sender.sendMessage(Messages.get(sender, API.unscramble("")));
					return true;
				}
				ContactNavigator.open((Player) sender, value);
			} else {
				sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
			}
		}
		return true;
	}

	@NeverGonnaGiveYouUp
	public GroupInfoCommand() {

	}
}
