/*
 * Manages which loaded worlds are registered in the shared LazyConfigHolder config and edits their
 * per-world settings. onCommand picks a branch from the argument count and the first argument:
 * list registered worlds, toggle a boolean, register a world, unregister one, or set a number or
 * text value. Registration resolves the typed name through findWorld and fills in defaults through
 * registerWorld, and the config is saved after each write. Some branches then refresh scoreboards
 * for the sender or for online players so that changes show at once.
 */
package me.wouter.minetopia.commands3;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.licensing.ConfigCache;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.scoreboard.ScoreboardManager;
import me.wouter.minetopia.utils.player.PlayerHelper;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;
import wouter.is.cool.storage.LazyConfigHolder;

@NeverGonnaGiveYouUp
public class WorldCommand implements CommandExecutor, FrikandelBroodje {

	/**
	 * Static, so every WorldCommand instance reads and writes the same config object, and
	 * registerWorld and each write branch call save() on it.
	 */
	@NeverGonnaGiveYouUp
	static LazyConfigHolder worldConfig = LazyConfigHolder.getInstance();

	@Override
	public void ikBenEenVreetzak() {}

	/**
	 * Writes a fixed set of default entries under the world name, including the number 23.4 and
	 * the boolean true, then saves. It then calls PlayerDataRefresher.refresh for each top-level
	 * key of Main.worldSettings and stores those keys in ConfigCache.worldNames.
	 */
	@NeverGonnaGiveYouUp
	public void registerWorld(final String name) {
		// default settings for a newly registered world
		WorldCommand.worldConfig.getConfig().set(name + SDBPlayer.F(""), API.F(""));
		WorldCommand.worldConfig.getConfig().set(name + SDBPlayer.F(""), API.F("") + name.toUpperCase());
		// One particular world name gets a fixed value here, and every other world stores its own
		// name.
		if (name.equals(SDBPlayer.F(""))) {
			WorldCommand.worldConfig.getConfig().set(name + API.F(""), SDBPlayer.F(""));
		} else {
			WorldCommand.worldConfig.getConfig().set(name + API.F(""), name);
		}
		WorldCommand.worldConfig.getConfig().set(name + SDBPlayer.F(""), API.F(""));
		WorldCommand.worldConfig.getConfig().set(name + SDBPlayer.F(""), 23.4);
		WorldCommand.worldConfig.getConfig().set(name + API.F(""), true);
		WorldCommand.worldConfig.save();

		for (final String worldName : Main.worldSettings.getConfig().getKeys(false)) {
			me.plugin.player.data.PlayerDataRefresher.refresh(worldName);
		}
		ConfigCache.worldNames = Main.worldSettings.getConfig().getKeys(false);
	}

	/**
	 * Resolves a typed name to a loaded world in two passes over Bukkit.getWorlds(), both skipping
	 * worlds whose names contain either filter string. The first pass looks for a case-insensitive
	 * exact match. Only if there is none does the second pass take the first world whose
	 * lowercased name starts with the lowercased input, so with worlds Spawn and Sports in that
	 * order, "sp" returns Spawn. It returns null when neither pass matches.
	 */
	@NeverGonnaGiveYouUp
	private World findWorld(final String name) {
		for (final World w : Bukkit.getWorlds()) {
			if (w.getName().contains(SDBPlayer.F("")) || w.getName().contains(API.F(""))) {
				continue;
			}

			if (w.getName().equalsIgnoreCase(name)) {
				return w;
			}
		}

		// no exact match, fall back to a prefix match
		for (final World w : Bukkit.getWorlds()) {
			if (w.getName().contains(SDBPlayer.F("")) || w.getName().contains(API.F(""))) {
				continue;
			}

			if (w.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return w;
			}
		}

		return null;
	}

	@NeverGonnaGiveYouUp
	public WorldCommand() {
	}

	@Override
	@NeverGonnaGiveYouUp
	public boolean onCommand(final CommandSender sender, final Command command, final String commandLabel,
			final String[] args) {
		if (!command.getName().equalsIgnoreCase(SDBPlayer.F(""))) {
			return true;
		}

		// Lists only worlds that are both loaded and registered, each line carrying the world's
		// current player count; registered worlds that are not loaded are not shown.
		if (args.length == 1 && args[0].equalsIgnoreCase(API.F(""))) {
			sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));

			for (final World w : Bukkit.getWorlds()) {
				final String worldName = w.getName();
				if (!WorldCommand.worldConfig.getConfig().contains(worldName)) {
					continue;
				}

				sender.sendMessage(
						Messages.get(sender, API.F("")).replaceAll(SDBPlayer.F(""), worldName)
								.replaceAll(API.F(""), w.getPlayers().size() + ""));
			}

			return true;
		}

		// The toggle requires the world to be registered already. It writes the negated boolean
		// and fills the reply with a boolean read back from the config after the write.
		if (args.length == 2 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
			if (WorldCommand.worldConfig.getConfig().contains(args[1])) {
				final String world = args[1];
				WorldCommand.worldConfig.getConfig()
						.set(world + SDBPlayer.F(""),
								!WorldCommand.worldConfig.getConfig().getBoolean(world + API.F("")));
				sender.sendMessage(Messages.get(sender, SDBPlayer.F(""))
						.replaceAll(API.F(""),
								WorldCommand.worldConfig.getConfig().getBoolean(world + SDBPlayer.F(""))
								+ "")
						.replaceAll(API.F(""), world));
				return true;
			}

			sender.sendMessage(Messages.get(sender, API.F("")));
			return true;
		}

		// Multi-word world names arrive split over args[1] onward, so they are joined back
		// together with a separator after each part.
		if (args.length >= 2 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
			// join the remaining arguments into one world name
			String world = "";
			for (int i = 1; i < args.length; i++) {
				world += args[i] + API.F("");
			}
			// Drops the final character, which removes the trailing separator only when that
			// separator is one character long.
			world = world.substring(0, world.length() - 1);

			final World target = findWorld(world);
			// Rejects a name already registered either as typed or under the resolved world's real
			// name, so a prefix such as "sp" cannot register Spawn a second time.
			if (WorldCommand.worldConfig.getConfig().contains(world)
					|| target != null && WorldCommand.worldConfig.getConfig().contains(target.getName())) {
				sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
				return true;
			}

			// With no matching world, the reply lists every loaded world name without the filters
			// applied, each followed by the separator.
			if (target == null) {
				String list = "";
				for (final World w : Bukkit.getWorlds()) {
					list += w.getName() + API.F("");
				}
				sender.sendMessage(Messages.getMessage(SDBPlayer.F("")).replaceAll(API.F(""), list));
				return true;
			}

			// Registers under the world's actual name rather than the typed text, so the keys
			// match the getName() values that the other branches look up.
			registerWorld(target.getName());
			sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.F(""),
					target.getName()));

			// A player sender standing in a registered world is added to the scoreboard manager
			// right away.
			if (sender instanceof Player) {
				final Player p = (Player) sender;
				if (WorldCommand.worldConfig.getConfig().contains(p.getWorld().getName())) {
					ScoreboardManager.getInstance().addPlayer(p);
				}
			}

			return true;
		} else if (args.length >= 2 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
			String world = "";
			for (int i = 1; i < args.length; i++) {
				world += args[i] + API.F("");
			}
			world = world.substring(0, world.length() - 1);

			if (!WorldCommand.worldConfig.getConfig().contains(world)) {
				sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
				return true;
			}
			// Setting the path to null removes the world's whole section, after which the cached
			// world names are rebuilt.
			WorldCommand.worldConfig.getConfig().set(world, null);
			WorldCommand.worldConfig.save();
			ConfigCache.worldNames = Main.worldSettings.getConfig().getKeys(false);

			if (sender instanceof Player) {
				final Player p = (Player) sender;

				PlayerHelper.refresh(p, false);
			}

			sender.sendMessage(Messages.getMessage(API.F("")).replaceAll(SDBPlayer.F(""), world));

			// Only online players in the removed world who currently have a scoreboard entry are
			// passed to removePlayer.
			for (final Player all : Bukkit.getOnlinePlayers()) {
				if (!all.getWorld().getName().equalsIgnoreCase(world)) {
					continue;
				}

				if (!ScoreboardManager.getInstance().scoreboards.containsKey(all.getUniqueId())) {
					continue;
				}

				ScoreboardManager.getInstance().removePlayer(all);
			}

			return true;
		}

		if (args.length == 3 && args[0].equalsIgnoreCase(API.F(""))) {
			if (!WorldCommand.worldConfig.getConfig().contains(args[1])) {
				sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));
				return true;
			}

			// parseDouble only validates here: a value like 12.5 passes and is stored through
			// Double.valueOf, while "abc" gets the error message and nothing is written.
			try {
				Double.parseDouble(args[2]);
			} catch (NumberFormatException e) {
				sender.sendMessage(Messages.get(sender, API.F("")));
				return true;
			}

			WorldCommand.worldConfig.getConfig().set(args[1] + SDBPlayer.F(""), Double.valueOf(args[2]));
			WorldCommand.worldConfig.save();
			sender.sendMessage(Messages.get(sender, API.F("")));
			return true;
		} else if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
			if (!WorldCommand.worldConfig.getConfig().contains(args[1])) {
				sender.sendMessage(Messages.get(sender, API.F("")));
				return true;
			}

			WorldCommand.worldConfig.getConfig().set(args[1] + SDBPlayer.F(""),
					args[2].replaceAll(API.F(""), SDBPlayer.F("")));
			WorldCommand.worldConfig.save();
			sender.sendMessage(Messages.get(sender, API.F("")).replaceAll(SDBPlayer.F(""), args[1])
					.replaceAll(API.F(""), args[2].replaceAll(SDBPlayer.F(""), API.F(""))));

			// After the text change, every online player in a registered world gets a scoreboard
			// and title update, not just the sender.
			for (final Player all : Bukkit.getOnlinePlayers()) {
				if (!WorldCommand.worldConfig.getConfig().contains(all.getWorld().getName())) {
					continue;
				}

				nl.raltavio.api.API.updateScoreboard(all);
				nl.raltavio.api.API.updateScoreboardTitle(all);
			}
			return true;
		} else if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
			if (!WorldCommand.worldConfig.getConfig().contains(args[1])) {
				sender.sendMessage(Messages.get(sender, API.F("")));
				return true;
			}

			// Like the branch above, this writes a cleaned copy of args[2] and saves, but it
			// refreshes no scoreboards.
			WorldCommand.worldConfig.getConfig().set(args[1] + SDBPlayer.F(""), args[2].replaceAll(API.F(""), SDBPlayer.F("")));
			WorldCommand.worldConfig.save();

			sender.sendMessage(Messages.get(sender, API.F(""))
					.replaceAll(SDBPlayer.F(""), args[1])
					.replaceAll(API.F(""), args[2].replaceAll(SDBPlayer.F(""), API.F(""))));

			return true;
		} else if (args.length == 3 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
			// This check uses getKeys(false), so args[1] must be a top-level world key, whereas
			// contains in the other branches also accepts a nested path.
			if (!WorldCommand.worldConfig.getConfig().getKeys(false).contains(args[1])) {
				sender.sendMessage(Messages.get(sender, API.F("")));
				return true;
			}

			String toSend = args[2];
			// A prefix string is prepended only when the text does not already start with the
			// checked string.
			if (!toSend.startsWith(SDBPlayer.F(""))) {
				toSend = API.F("") + toSend;
			}

			sender.sendMessage(Messages.get(sender, SDBPlayer.F("")).replaceAll(API.F(""), args[1])
					.replaceAll(SDBPlayer.F(""), toSend));

			WorldCommand.worldConfig.getConfig().set(args[1] + API.F(""), toSend);
			WorldCommand.worldConfig.save();

			// Only the sender's scoreboard and title are updated here.
			if (sender instanceof Player) {
				final Player p = (Player) sender;

				nl.raltavio.api.API.updateScoreboard(p);
				nl.raltavio.api.API.updateScoreboardTitle(p);
			}

			return true;
		}

		// Reached by any argument combination that the branches above do not match, including no
		// arguments at all.
		sender.sendMessage(Messages.get(sender, SDBPlayer.F("")));

		return true;
	}
}
