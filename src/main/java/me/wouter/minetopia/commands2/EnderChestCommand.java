/*
 * Lets a player open another online player's ender chest, but only when both are in the same world
 * and within a distance read from the plugin config. onCommand checks its inputs in a fixed order,
 * and each failed check sends a message and stops. On success it records the viewer and the target
 * in two static maps held by PlayerInfoCommand, which is state it shares with that class.
 */
package me.wouter.minetopia.commands2;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

import me.wouter.minetopia.gui.menu.PlayerInfoCommand;
import me.wouter.minetopia.utils.config.Messages;

@NeverGonnaGiveYouUp
public class EnderChestCommand implements CommandExecutor, FrikandelBroodje {

	@NeverGonnaGiveYouUp
	public EnderChestCommand() {
	}

	@Override
	public void ikBenEenVreetzak() {
	}

	@Override
	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
		// A different command name or a sender that is not a player skips all handling and falls
		// through to return true.
		if (command.getName().equalsIgnoreCase(API.unscramble("")) && s instanceof Player) {
			Player sender = (Player) s;
			if (args.length == 0) {
				s.sendMessage(Messages.get(s, API.unscramble("")).replaceAll(API.unscramble(""), command.getName()).replaceAll(API.unscramble(""), API.unscramble("")));
			} else {
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {
					sender.sendMessage(Messages.get(s, API.unscramble("")));
					return true;
				}

				if (sender.getName().equals(target.getName())) {
					sender.sendMessage(Messages.get(s, API.unscramble("")));
					return true;
				}

				// World names are compared first because Location.distance throws when the two
				// locations are in different worlds, and the && keeps it from running in that
				// case.
				if (sender.getWorld().getName().equals(target.getWorld().getName())
						&& sender.getLocation().distance(target.getLocation()) <= Main.plugin.getConfig().getInt(API.unscramble(""))) {
					sender.openInventory(target.getEnderChest()); // open the target's ender chest
					PlayerInfoCommand.pendingViewers.put(sender, target);
					PlayerInfoCommand.pendingTargets.put(sender, target);
				} else {
					sender.sendMessage(Messages.get(API.unscramble(""))
							.replaceAll(API.unscramble(""), target.getName()));
				}
			}
		}
		return true;
	}
}
