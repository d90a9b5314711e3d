/*
 * Adds the number given as the first argument to a counter read from the item a player holds, and
 * passes the result, capped at 10, to InteractListener for display. Each failed check sends a
 * message from Messages and returns true, so Bukkit never shows a usage text.
 */
package me.wouter.minetopia.commands2;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.interact.InteractListener;
import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.config.Messages;

@NeverGonnaGiveYouUp
public class PointsCommand implements CommandExecutor, FrikandelBroodje {

	@NeverGonnaGiveYouUp
	public PointsCommand() {
	}

	@Override
	public void ikBenEenVreetzak() {

	}

	@Override
	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The player test also makes the cast below safe; no arguments and a non-player sender
		// both get only the usage message.
		if (args.length == 0 || !(sender instanceof Player)) {
			sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")).replaceAll(SDBPlayer.decodeString(""), command.getName()).replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString("")));
			return true;
		}
		Player player = (Player) sender;
		// The null check comes first, so matches is only reached with a held item, which must
		// match the menu item named in the config.
		if (Main.getItemInHand(player) == null || !ItemCatalog.MenuItems.fromName(Main.plugin.getConfig().getString(SDBPlayer.decodeString(""))).matches(Main.getItemInHand(player))) {
			sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
			return true;
		}
		int amount = 0;
		try {
			amount = Integer.parseInt(args[0]) + InteractListener.getCounterValue(Main.getItemInHand(player));
		} catch (NumberFormatException ignored) {
			sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
			return true;
		}
		// Only the upper end is capped: a counter of 7 plus an argument of 5 gives 12, which is
		// set to 10, while an argument of -3 on a counter of 2 gives -1, which passes through
		// unchanged.
		if (amount > 10) amount = 10;
		InteractListener.setCounterDisplay(player, amount);
		sender.sendMessage(Messages.get(sender, SDBPlayer.decodeString("")));
		return true;
	}
}
