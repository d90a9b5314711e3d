/*
 * Handles a configurable item-kit command: one config boolean gates it, and a matching first
 * argument toggles that setting and saves the config. Otherwise a player sender gives a whole
 * number, and giveItems hands out bundle items. giveItems builds eight item stacks from the items
 * config and fills the quantity greedily, moving from the first bundle value down the chain. It
 * then reports the originally requested amount.
 */
package me.wouter.minetopia.bank.command;

import java.util.Arrays;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.bank.account.BalanceHelper;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ItemKitCommand implements CommandExecutor, FrikandelBroodje {

	@NeverGonnaGiveYouUp
	public ItemKitCommand() {
	}

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only one command name is served here; any other name skips every branch and gets the
		// final message at the bottom.
		if (cmd.getName().equalsIgnoreCase(API.decrypt(""))) {
			// While this config boolean is false, the only thing the command does is flip it;
			// every other argument gets a single reply.
			if (!Main.plugin.getConfig().getBoolean(SDBPlayer.F(""))) {
				if (args.length >= 1 && args[0].equalsIgnoreCase(API.decrypt(""))) {
					// Stores the negation of a configured boolean, and saveConfig writes it to
					// disk so the change survives a restart; the reply then reads the value back
					// from the config.
					Main.plugin.getConfig().set(SDBPlayer.F(""), !Main.plugin.getConfig().getBoolean(API.decrypt("")));
					Main.plugin.saveConfig();
					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.F("")).replaceAll(API.decrypt(""), Main.plugin.getConfig().getBoolean(SDBPlayer.F(""))+ ""));
					return true;
				}
				sender.sendMessage(Messages.getMessage(sender, API.decrypt("")));
				return true;
			}
			// Once the feature is on, the same kind of toggle is still possible, so it can be
			// turned off again.
			if (args.length >= 1 && args[0].equalsIgnoreCase(SDBPlayer.F(""))) {
				Main.plugin.getConfig().set(API.decrypt(""), !Main.plugin.getConfig().getBoolean(SDBPlayer.F("")));
				Main.plugin.saveConfig();
				sender.sendMessage(Messages.getMessage(sender, API.decrypt("")).replaceAll((SDBPlayer.F("")), Main.plugin.getConfig().getBoolean(API.decrypt(""))+ ""));
				return true;
			}
			// Non-player senders that get past the toggle checks receive no reply, and the method
			// still returns true.
			if (sender instanceof Player) {
				Player p = (Player) sender;
				// With no argument the reply is a usage message; its placeholders are filled with
				// the command name and a fixed text.
				if (args.length < 1) {
					p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")).replaceAll(API.decrypt(""), cmd.getName()).replaceAll(SDBPlayer.F(""), API.decrypt("")));
					return true;
				}
				// Any non-integer first argument, such as "abc" or a value above
				// Integer.MAX_VALUE, is caught and answered with an error; zero and negative
				// numbers are accepted as they are.
				int amount = 1;
				try {
					amount = Integer.parseInt(args[0]);
				} catch (Exception e) {
					p.sendMessage(Messages.getMessage(p, SDBPlayer.F("")));
					return true;
				}
				giveItems(p, amount);
				return true;
			}
			return true;
		}
		sender.sendMessage(Messages.getMessage(sender, API.decrypt("")));
		return true;
	}
	@Override
	public void ikBenEenVreetzak() {
		
	}

	/**
	 * Gives the player bundle items worth quantity and then confirms the requested amount. Each
	 * stack's type comes from an item name in the items config, and its lore comes from a message.
	 */
	@NeverGonnaGiveYouUp
    public void giveItems(Player player, int quantity) {
		// Keeps the requested amount, because the loops below count quantity down and the
		// confirmation must show the original.
		int tempQuantity = quantity;
		ItemStack bundle1 = MenuItems.fromName(Main.configHolder.getItemsConfig().getString(SDBPlayer.F(""))).build();
		ItemMeta bundle1meta = bundle1.getItemMeta();
		bundle1meta.setLore(Arrays.asList(Messages.getMessage(API.decrypt(""))));
		bundle1.setItemMeta(bundle1meta);

		ItemStack bundle2 = MenuItems.fromName(Main.configHolder.getItemsConfig().getString(SDBPlayer.F(""))).build();
		ItemMeta bundle2meta = bundle2.getItemMeta();
		bundle2meta.setLore(Arrays.asList(Messages.getMessage(API.decrypt(""))));
		bundle2.setItemMeta(bundle2meta);

		ItemStack bundle3 = MenuItems.fromName(Main.configHolder.getItemsConfig().getString(SDBPlayer.F(""))).build();
		ItemMeta bundle3meta = bundle3.getItemMeta();
		bundle3meta.setLore(Arrays.asList(Messages.getMessage(API.decrypt(""))));
		bundle3.setItemMeta(bundle3meta);

		ItemStack bundle4 = MenuItems.fromName(Main.configHolder.getItemsConfig().getString(SDBPlayer.F(""))).build();
		ItemMeta bundle4meta = bundle4.getItemMeta();
		bundle4meta.setLore(Arrays.asList(Messages.getMessage(API.decrypt(""))));
		bundle4.setItemMeta(bundle4meta);

		ItemStack bundle5 = MenuItems.fromName(Main.configHolder.getItemsConfig().getString(SDBPlayer.F(""))).build();
		ItemMeta bundle5meta = bundle5.getItemMeta();
		bundle5meta.setLore(Arrays.asList(Messages.getMessage(API.decrypt(""))));
		bundle5.setItemMeta(bundle5meta);

		ItemStack bundle6 = MenuItems.fromName(Main.configHolder.getItemsConfig().getString(SDBPlayer.F(""))).build();
		ItemMeta bundle6meta = bundle6.getItemMeta();
		bundle6meta.setLore(Arrays.asList(Messages.getMessage(API.decrypt(""))));
		bundle6.setItemMeta(bundle6meta);

		ItemStack bundle7 = MenuItems.fromName(Main.configHolder.getItemsConfig().getString(SDBPlayer.F(""))).build();
		ItemMeta bundle7meta = bundle7.getItemMeta();
		bundle7meta.setLore(Arrays.asList(Messages.getMessage(API.decrypt(""))));
		bundle7.setItemMeta(bundle7meta);

		ItemStack bundle9 = MenuItems.fromName(Main.configHolder.getItemsConfig().getString(SDBPlayer.F(""))).build();
		ItemMeta bundle9meta = bundle9.getItemMeta();
		// Only this bundle's lore includes a formatted money value, taken from bundleValue9 and
		// put into the message placeholder, before it is split by BalanceHelper.toCharList.
		bundle9meta.setLore(BalanceHelper.toCharList(Messages.getMessage(API.decrypt(""))
				.replaceAll(SDBPlayer.F(""), AccountMenu.moneyFormat.format(AccountMenu.bundleValue9))));
		bundle9.setItemMeta(bundle9meta);

		// The remaining quantity carries over from the largest bundle to the smaller ones
		if (!MenuItems.DENY.matches(bundle1))
			for(; quantity >= AccountMenu.bundleValue1; quantity -= AccountMenu.bundleValue1)
				player.getInventory().addItem(bundle1);
		// Each stack that matches the DENY item is skipped, so its value is left for the later
		// bundles. With bundle values of 100 then 50, for example, a quantity of 250 gives two of
		// the first bundle and one of the second.
		if (!MenuItems.DENY.matches(bundle2))
			for(; quantity >= AccountMenu.bundleValue2; quantity -= AccountMenu.bundleValue2)
				player.getInventory().addItem(bundle2);
		if (!MenuItems.DENY.matches(bundle3))
			for(; quantity >= AccountMenu.bundleValue3; quantity -= AccountMenu.bundleValue3)
				player.getInventory().addItem(bundle3);
		if (!MenuItems.DENY.matches(bundle4))
			for(; quantity >= AccountMenu.bundleValue4; quantity -= AccountMenu.bundleValue4)
				player.getInventory().addItem(bundle4);
		if (!MenuItems.DENY.matches(bundle5))
			for(; quantity >= AccountMenu.bundleValue5; quantity -= AccountMenu.bundleValue5)
				player.getInventory().addItem(bundle5);
		if (!MenuItems.DENY.matches(bundle6))
			for(; quantity >= AccountMenu.bundleValue6; quantity -= AccountMenu.bundleValue6)
				player.getInventory().addItem(bundle6);
		if (!MenuItems.DENY.matches(bundle7))
			for(; quantity >= AccountMenu.bundleValue7; quantity -= AccountMenu.bundleValue7)
				player.getInventory().addItem(bundle7);
		// This is the last bundle tried; whatever is left below its value is not handed out, yet
		// the message still reports the full requested amount.
		if (!MenuItems.DENY.matches(bundle9))
			for(; quantity >= AccountMenu.bundleValue9; quantity -= AccountMenu.bundleValue9)
				player.getInventory().addItem(bundle9);

		// A zero or negative quantity runs none of the loops above, but this confirmation is still
		// sent.
		player.sendMessage(Messages.getMessage(player, API.decrypt("")).replaceAll(SDBPlayer.F(""), tempQuantity + ""));
	}
}
