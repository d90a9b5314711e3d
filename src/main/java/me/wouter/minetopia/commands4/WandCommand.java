/*
 * Gives players a renamed wand item, or records one of two positions at their current location,
 * depending on the first argument. isWand recognizes a wand only when the item matches
 * MenuItems.wand and also carries the exact display name set here. Because of that, the plain
 * catalog item alone does not count. The two position subcommands differ only in the boolean they
 * pass to PlayerLocations.setLocation.
 */
package me.wouter.minetopia.commands4;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.location.cache.PlayerLocations;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
public class WandCommand implements CommandExecutor, FrikandelBroodje {
	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!cmd.getName().equalsIgnoreCase(SDBPlayer.F(""))) { return true; }
		// Console senders are rejected because every subcommand needs the player's inventory or
		// location.
		if (!(sender instanceof Player)) { sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))); return true; }
		Player player = (Player) sender;

		if (args.length == 0) { sender.sendMessage(Messages.getMessage(sender, API.unscramble(""))); return true; }

		if (args[0].equalsIgnoreCase(SDBPlayer.F(""))) {		
			ItemStack wand = MenuItems.wand.createItem();
			// Bukkit returns a copy of the meta, so the renamed copy must be written back with
			// setItemMeta to take effect.
			ItemMeta meta = wand.getItemMeta();
			meta.setDisplayName(API.unscramble(""));
			wand.setItemMeta(meta);

			player.getInventory().addItem(wand);
			player.sendMessage(Messages.getMessage(player, SDBPlayer.F("")));
		}
		else if (args[0].equalsIgnoreCase(API.unscramble(""))) {
			// The true or false flag picks which of the two stored positions is set.
			PlayerLocations.setLocation(player, true, player.getLocation());
			player.sendMessage(Messages.getMessage(player, 
					SDBPlayer.F(""))
					.replaceAll(API.unscramble(""), SDBPlayer.F("")));
		}
		else if (args[0].equalsIgnoreCase(API.unscramble(""))) {
			PlayerLocations.setLocation(player, false, player.getLocation());
			player.sendMessage(Messages.getMessage(player, 
					SDBPlayer.F(""))
					.replaceAll(API.unscramble(""), SDBPlayer.F("")));
		}
		// An unrecognized subcommand sends nothing and still returns true.
		return true;
	}

	@Override
	public void ikBenEenVreetzak() {}

	@NeverGonnaGiveYouUp
	public static Boolean isWand(ItemStack item) {
		// Null and air items are rejected first, so the catalog match and meta checks only run on
		// real items.
		if (item == null || item.getType() == null || item.getType() == Material.AIR) { return false; }
		if (MenuItems.wand.matches(item)) {
			if (item.getItemMeta() != null && item.getItemMeta().getDisplayName() != null
					&& item.getItemMeta().getDisplayName().equals(API.unscramble(""))) {
				return true;
			}
		}

		return false;
	}

	@NeverGonnaGiveYouUp
	public WandCommand() {}
}
