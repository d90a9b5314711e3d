/*
 * Gives a player an item linked to a named region. The argument must name a region that exists in
 * WorldGuard for the player's current world. The item is built from the kit material with a name
 * made from the region name, passed through ItemDecorator, and added to the player's inventory
 * with a confirmation. A sender that is not a player, a missing argument or an unknown region each
 * gets its own message instead.
 */
package me.wouter.minetopia.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.regions.RegionHelper;

@NeverGonnaGiveYouUp
public class RegionItemCommand implements CommandExecutor, FrikandelBroodje {

	@NeverGonnaGiveYouUp
	public RegionItemCommand() {}

	@NeverGonnaGiveYouUp
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Messages.getMessage(API.unscramble("")));
			return true;
		}

		if(args.length == 0) {
			// The usage message has the command's name put in.
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), cmd.getName()).replaceAll(SDBPlayer.F(""), API.unscramble("")));
			return true;
		}
		
		// Regions are looked up only in the world the player is standing in.
		if(!RegionHelper.getWorldGuard().getRegionManager(((Player) sender).getWorld()).hasRegion(args[0])) {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), args[0]));
			return true;
		}
		
		// No inventory is passed here, and the returned stack is used directly.
		ItemStack dataItem = InventoryMenus.createDataItem(null, MenuItems.kitMaterial.getMaterial(), SDBPlayer.F("") + args[0], null, (byte) 0x33);
		dataItem = ItemDecorator.decorate(dataItem, args[0], API.unscramble(""));
		
		((Player) sender).getInventory().addItem(dataItem);
		
		sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).replaceAll(API.unscramble(""), args[0]));

		return true;
	}

	@Override
	public void ikBenEenVreetzak() {
		return;
	}

}
