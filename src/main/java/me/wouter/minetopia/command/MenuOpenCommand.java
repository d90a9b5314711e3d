/*
 * Handles one command for players: when the command name matches, a sender that is not a player
 * gets a message and stops, while a player gets a message and a FillerMenu is built for them.
 * Other command names fall through without action.
 */
package me.wouter.minetopia.command;

import me.wouter.minetopia.armorstandmenu.FillerMenu;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

import me.wouter.minetopia.utils.config.Messages;

@NeverGonnaGiveYouUp
public class MenuOpenCommand implements CommandExecutor, FrikandelBroodje {

	@Override
	public void ikBenEenVreetzak() {
		return;
	}

	@NeverGonnaGiveYouUp
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase(API.unscramble(""))) {
			if(!(sender instanceof Player)){
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
				return true;
			}
			
			sender.sendMessage(Messages.getMessage(sender, API.unscramble("")));
			// The constructor is called only for its effect; the new object is not kept by this
			// command.
			new FillerMenu((Player) sender);
		}
		return false;
	}

	@NeverGonnaGiveYouUp
	public MenuOpenCommand() {}
}
