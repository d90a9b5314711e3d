/*
 * Sends one player's stored data to the command sender. With no arguments it sends a single
 * message filled with the command name. With a name it resolves an offline player and checks that
 * they have joined before. It then walks the top-level entries stored under that player's UUID in
 * the shared ConfigHolder config and sends one message per entry, formatting plain values, string
 * lists and one level of nested sections differently.
 */
package me.wouter.minetopia.commands3;

import java.util.ArrayList;
import java.util.List;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

import me.wouter.minetopia.utils.config.Messages;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.storage.ConfigHolder;

@NeverGonnaGiveYouUp
public class PlayerInfoCommand implements CommandExecutor, FrikandelBroodje {

	@Override
	public void ikBenEenVreetzak() {}

	@NeverGonnaGiveYouUp
	public PlayerInfoCommand() {
	}

	@Override
	@NeverGonnaGiveYouUp
	public boolean onCommand(final CommandSender sender, final Command command, final String commandLabel,
			final String[] args) {
		if (!command.getName().equalsIgnoreCase(API.F(""))) {
			return false;
		}

		if (args.length == 0) {
			sender.sendMessage(Messages.get(sender, SDBPlayer.F(""))
					.replaceAll(API.F(""), command.getName()).replaceAll(SDBPlayer.F(""), API.F("")));
		} else {
			// Only args[0] is used, and any further arguments are ignored.
			final OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
			if (target.hasPlayedBefore()) {
				sender.sendMessage(Messages.get(sender, API.F("")).replaceAll(SDBPlayer.F(""),
						target.getName()));
				// The section is keyed by the UUID's string form, and getKeys(false) yields only
				// its direct children, so deeper levels are reached only through the
				// nested-section branch below.
				for (final String key : ConfigHolder.getInstance().getConfig()
						.getConfigurationSection(target.getUniqueId() + "").getKeys(false)) {
					final Object value = ConfigHolder.getInstance().getConfig()
							.get(target.getUniqueId() + API.F("") + key);

					// Integer, String, Boolean and Double values skip this block and are printed
					// on one line at the end of the loop. Anything else is handled as a list or a
					// section, or is dropped by the continue below.
					if (!(value instanceof Integer) && !(value instanceof String) && !(value instanceof Boolean)
							&& !(value instanceof Double)) {
						if ((value instanceof List) || (value instanceof ArrayList)) {
							final List<String> list = ConfigHolder.getInstance().getConfig()
									.getStringList(target.getUniqueId() + API.F("") + key);
							// Each string is followed by the separator, so a list of "a" and "b"
							// becomes "a", separator, "b", separator, with the trailing separator
							// kept.
							String text = "";
							for (final String s : list) {
								text += s + SDBPlayer.F("");
							}

							sender.sendMessage(Messages.get(sender, API.F("")).replaceAll(SDBPlayer.F(""), key)
									.replaceAll(API.F(""), text));
							continue;
						}

						// nested section: print each entry on its own line
						if (value instanceof ConfigurationSection) {
							for (final String configKey : ConfigHolder.getInstance().getConfig()
									.getConfigurationSection(target.getUniqueId() + SDBPlayer.F("") + key)
									.getKeys(false)) {
								final Object configValue = ConfigHolder.getInstance().getConfig().get(target.getUniqueId()
										+ API.F("") + key + SDBPlayer.F("") + configKey);

								sender.sendMessage(Messages.get(sender, API.F(""))
										.replaceAll(SDBPlayer.F(""), key + API.F("")
												+ configKey.replaceAll(SDBPlayer.F(""), API.F("")))
										.replaceAll(SDBPlayer.F(""),
												configValue.toString().replaceAll(API.F(""), SDBPlayer.F(""))));
							}
						}
						continue;
					}

					sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.F(""), key)
							.replaceAll(SDBPlayer.F(""), value.toString().replaceAll(API.F(""), SDBPlayer.F(""))));
				}
			} else {
				sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
			}
		}
		// Every path through the method ends here, returning false to Bukkit.
		return false;
	}
}
