/*
 * Lets a player open the account main menu through AccountMenus, either for themselves or for
 * another player named in the one argument. Senders that are not players are refused before the
 * command name is checked.
 */
package me.wouter.minetopia.bank.command;

import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class PlayerInfoCommand implements CommandExecutor, FrikandelBroodje {
	@NeverGonnaGiveYouUp
	public PlayerInfoCommand() {
	}

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
			return true;
		}
		Player player = (Player) sender;
		if (cmd.getName().equalsIgnoreCase(API.decrypt(""))) {
			// With no arguments the sender is both the viewer and the subject of the menu. With
			// two or more arguments nothing happens.
			if (args.length == 0) {
				AccountMenus.openMainMenu(player, player);
			} else if (args.length == 1) {
				OfflinePlayer target;
				// Names that give no OfflinePlayer, or a player who has never joined this server,
				// get an error message instead of a menu.
				if ((target = Bukkit.getOfflinePlayer(args[0])) == null || !target.hasPlayedBefore()) {
					player.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")));
					return true;
				}
				AccountMenus.openMainMenu(player, target);
			}
		}
		return true;
	}

	@Override
	public void ikBenEenVreetzak() {
		
	}
}
