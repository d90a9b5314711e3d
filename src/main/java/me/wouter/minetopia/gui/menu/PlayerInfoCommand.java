package me.wouter.minetopia.gui.menu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.TextUtils;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;
import me.wouter.minetopia.utils.player.PlayerStats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PlayerInfoCommand implements CommandExecutor, FrikandelBroodje {
	@NeverGonnaGiveYouUp
	public static HashMap<Player, Player> pendingViewers = new HashMap();
	@NeverGonnaGiveYouUp
	public static HashMap<Player, Player> pendingTargets = new HashMap();

	// Splits a message into lore lines and converts '&' colour codes.
	@NeverGonnaGiveYouUp
	public static List<String> toLoreLines(String message) {
		List lines = new ArrayList();
		for (String str : message.split(SDBPlayer.decodeString(""))) {
			lines.add(str.replace('&', '§'));
		}
		return lines;
	}

	@NeverGonnaGiveYouUp
	public static void openSimpleMenu(Player viewer, OfflinePlayer target) {
		MenuHolder localMenuHolder = new MenuHolder(target);
		Inventory localInventory = Bukkit.createInventory(localMenuHolder, 27, SDBPlayer.decodeString("") + Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getName()));

		ItemStack localItemStack1 = ItemFactory.getInstance().getSkull();
		SkullMeta localSkullMeta = (SkullMeta) localItemStack1.getItemMeta();
		localSkullMeta = ItemFactory.getInstance().applyOwner(localItemStack1, target);
		localSkullMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localSkullMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));
		localItemStack1.setItemMeta(localSkullMeta);

		ItemStack localItemStack2 = MenuItems.close.createItem();
		ItemMeta localItemMeta = localItemStack2.getItemMeta();
		localItemMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));
		localItemStack2.setItemMeta(localItemMeta);

		ItemStack localItemStack3 = MenuItems.teleport.createItem();
		ItemMeta localItemMeta2 = localItemStack3.getItemMeta();
		localItemMeta2.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta2.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));
		localItemStack3.setItemMeta(localItemMeta2);

		localInventory.setItem(10, localItemStack1);
		if (!target.getName().equals(viewer.getName())) {
			localInventory.setItem(13, localItemStack3);
		}
		localInventory.setItem(16, localItemStack2);

		if (!viewer.getName().equals(target.getName())) {
			viewer.sendMessage(Messages.getMessage(viewer, SDBPlayer.decodeString(""))
					.replaceAll(SDBPlayer.decodeString(""), target.getName()));
		} else {
			viewer.sendMessage(Messages.getMessage(viewer, SDBPlayer.decodeString("")));
		}

		viewer.openInventory(localInventory);
	}

	@NeverGonnaGiveYouUp
	public PlayerInfoCommand() {
	}

	@NeverGonnaGiveYouUp
	public static void openDetailMenu(Player viewer, OfflinePlayer target) {
		int i = PlayerData.getInt(target, SDBPlayer.decodeString(""));
		int j = PlayerData.getInt(target, SDBPlayer.decodeString(""));
		int k = PlayerData.getInt(target, SDBPlayer.decodeString(""));
		int m = PlayerData.getInt(target, SDBPlayer.decodeString(""));

		MenuHolder localMenuHolder = new MenuHolder(target);
		Inventory localInventory = Bukkit.createInventory(localMenuHolder, 27, SDBPlayer.decodeString("") + Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getName()));

		ItemStack localItemStack1 = ItemFactory.getInstance().getSkull();
		SkullMeta localSkullMeta = (SkullMeta) localItemStack1.getItemMeta();
		localSkullMeta = ItemFactory.getInstance().applyOwner(localItemStack1, target);
		localSkullMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localSkullMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getUniqueId().toString())
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getAddress(target))
				.replaceAll(SDBPlayer.decodeString(""), target.getName())
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getCountry(target))
				.replaceAll(SDBPlayer.decodeString(""), "" + m)
				.replaceAll(SDBPlayer.decodeString(""), "" + k)
				.replaceAll(SDBPlayer.decodeString(""), "" + j)
				.replaceAll(SDBPlayer.decodeString(""), "" + i)));
		localItemStack1.setItemMeta(localSkullMeta);

		ItemStack localItemStack2 = TextUtils.getItemByName("" + PlayerStats.getAddress(target).charAt(0));
		ItemMeta localItemMeta1 = localItemStack2.getItemMeta();
		localItemMeta1.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta1.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), TextUtils.resolveAlias(PlayerStats.getAddress(target)))
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getAddress(target))));
		localItemStack2.setItemMeta(localItemMeta1);

		ItemStack localItemStack3 = MenuItems.address.createItem();
		ItemMeta localItemMeta2 = localItemStack3.getItemMeta();
		localItemMeta2.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta2.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), "" + PlayerStats.getLoginCount(target))));
		localItemStack3.setItemMeta(localItemMeta2);

		ItemStack localItemStack4 = MenuItems.playtime.createItem();
		ItemMeta localItemMeta3 = localItemStack4.getItemMeta();
		localItemMeta3.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta3.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), "" + PlayerStats.getLevel(target))
				.replaceAll(SDBPlayer.decodeString(""), "" + Main.plugin.getConfig().getString(SDBPlayer.decodeString("")))));
		localItemStack4.setItemMeta(localItemMeta3);

		ItemStack localItemStack5 = MenuItems.name.createItem();
		ItemMeta localItemMeta4 = localItemStack5.getItemMeta();
		localItemMeta4.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta4.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getName())));
		localItemStack5.setItemMeta(localItemMeta4);

		String balance = new DecimalFormat(SDBPlayer.decodeString("")).format(Main.economy.getBalance(target))
				.replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));

		ItemStack localItemStack6 = MenuItems.balance.createItem();
		ItemMeta localItemMeta5 = localItemStack6.getItemMeta();
		localItemMeta5.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta5.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), balance)));
		localItemStack6.setItemMeta(localItemMeta5);

		ItemStack localItemStack7 = MenuItems.amount.createItem();
		localItemStack7.setAmount(PlayerStats.getItemCount(target));
		ItemMeta localItemMeta6 = localItemStack7.getItemMeta();
		localItemMeta6.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta6.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getItemCount(target) + "")));
		localItemStack7.setItemMeta(localItemMeta6);

		ItemStack localItemStack8 = MenuItems.separator.createItem();
		ItemMeta localItemMeta7 = localItemStack8.getItemMeta();
		localItemMeta7.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemStack8.setItemMeta(localItemMeta7);

		localInventory.setItem(10, localItemStack1);
		localInventory.setItem(11, localItemStack2);
		localInventory.setItem(12, localItemStack3);
		localInventory.setItem(13, localItemStack4);
		localInventory.setItem(14, localItemStack6);
		localInventory.setItem(15, localItemStack5);
		if (Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
			localInventory.setItem(16, localItemStack7);
		}
		localInventory.setItem(22, localItemStack8);
		viewer.openInventory(localInventory);
		viewer.sendMessage(Messages.getMessage(viewer, SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getName()));
	}

	@Override
	public void ikBenEenVreetzak() {
	}

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
			return true;
		}
		if (command.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {
			Player player = (Player) sender;

			if (!Main.worldSettings.getConfig().getKeys(false).contains(player.getWorld().getName())) {
				player.sendMessage(ChatColor.RED + SDBPlayer.decodeString(""));
			} else if (args.length == 0) {
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
					ItemStack localItemStack = MenuItems.giveItem.createItem();
					ItemMeta localItemMeta2 = localItemStack.getItemMeta();

					localItemMeta2.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
					localItemMeta2.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));

					localItemStack.setItemMeta(localItemMeta2);

					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
					player.getInventory().addItem(localItemStack);
				} else if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
					openSimpleMenu(player, player);
				}
			} else if ((args.length == 2) && (args[0].equalsIgnoreCase(SDBPlayer.decodeString("")))) {
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
				if (!target.hasPlayedBefore()) {
					player.sendMessage(Messages.getMessage(player, SDBPlayer.decodeString("")));
				} else {
					openSimpleMenu(player, target);
				}
			}
		}
		return true;
	}
}
