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
			final OfflinePlayer origin = Bukkit.getOfflinePlayer(args[0]);
			if (origin.hasPlayedBefore()) {
				sender.sendMessage(Messages.get(sender, API.F("")).replaceAll(SDBPlayer.F(""),
						origin.getName()));
				for (final String keys : ConfigHolder.getInstance().getConfig()
						.getConfigurationSection(origin.getUniqueId() + "").getKeys(false)) {
					final Object value = ConfigHolder.getInstance().getConfig()
							.get(origin.getUniqueId() + API.F("") + keys);

					if (!(value instanceof Integer) && !(value instanceof String) && !(value instanceof Boolean)
							&& !(value instanceof Double)) {
						if ((value instanceof List) || (value instanceof ArrayList)) {
							final List<String> list = ConfigHolder.getInstance().getConfig()
									.getStringList(origin.getUniqueId() + API.F("") + keys);
							String text = "";
							for (final String s : list) {
								text += s + SDBPlayer.F("");
							}

							sender.sendMessage(Messages.get(sender, API.F("")).replaceAll(SDBPlayer.F(""), keys)
									.replaceAll(API.F(""), text));
							continue;
						}

						// nested section: print each entry on its own line
						if (value instanceof ConfigurationSection) {
							for (final String configKey : ConfigHolder.getInstance().getConfig()
									.getConfigurationSection(origin.getUniqueId() + SDBPlayer.F("") + keys)
									.getKeys(false)) {
								final Object configValue = ConfigHolder.getInstance().getConfig().get(origin.getUniqueId()
										+ API.F("") + keys + SDBPlayer.F("") + configKey);

								sender.sendMessage(Messages.get(sender, API.F(""))
										.replaceAll(SDBPlayer.F(""), keys + API.F("")
												+ configKey.replaceAll(SDBPlayer.F(""), API.F("")))
										.replaceAll(SDBPlayer.F(""),
												configValue.toString().replaceAll(API.F(""), SDBPlayer.F(""))));
							}
						}
						continue;
					}

					sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.F(""), keys)
							.replaceAll(SDBPlayer.F(""), value.toString().replaceAll(API.F(""), SDBPlayer.F(""))));
				}
			} else {
				sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
			}
		}
		return false;
	}
}
