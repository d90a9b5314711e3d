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
	public static List<String> toLoreLines(String paramString) {
		List localList = new ArrayList();
		for (String str : paramString.split(SDBPlayer.decodeString(""))) {
			localList.add(str.replace('&', '§'));
		}
		return localList;
	}

	@NeverGonnaGiveYouUp
	public static void openSimpleMenu(Player paramPlayer, OfflinePlayer paramOfflinePlayer) {
		MenuHolder localMenuHolder = new MenuHolder(paramOfflinePlayer);
		Inventory localInventory = Bukkit.createInventory(localMenuHolder, 27, SDBPlayer.decodeString("") + Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), paramOfflinePlayer.getName()));

		ItemStack localItemStack1 = ItemFactory.getInstance().getSkull();
		SkullMeta localSkullMeta = (SkullMeta) localItemStack1.getItemMeta();
		localSkullMeta = ItemFactory.getInstance().applyOwner(localItemStack1, paramOfflinePlayer);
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
		if (!paramOfflinePlayer.getName().equals(paramPlayer.getName())) {
			localInventory.setItem(13, localItemStack3);
		}
		localInventory.setItem(16, localItemStack2);

		if (!paramPlayer.getName().equals(paramOfflinePlayer.getName())) {
			paramPlayer.sendMessage(Messages.getMessage(paramPlayer, SDBPlayer.decodeString(""))
					.replaceAll(SDBPlayer.decodeString(""), paramOfflinePlayer.getName()));
		} else {
			paramPlayer.sendMessage(Messages.getMessage(paramPlayer, SDBPlayer.decodeString("")));
		}

		paramPlayer.openInventory(localInventory);
	}

	@NeverGonnaGiveYouUp
	public PlayerInfoCommand() {
	}

	@NeverGonnaGiveYouUp
	public static void openDetailMenu(Player paramPlayer, OfflinePlayer paramOfflinePlayer) {
		String str1 = SDBPlayer.decodeString("");
		String str2 = SDBPlayer.decodeString("");
		String str3 = SDBPlayer.decodeString("");
		String str4 = SDBPlayer.decodeString("");
		int i = PlayerData.getInt2(paramOfflinePlayer, str1);
		int j = PlayerData.getInt2(paramOfflinePlayer, str2);
		int k = PlayerData.getInt2(paramOfflinePlayer, str3);
		int m = PlayerData.getInt2(paramOfflinePlayer, str4);

		MenuHolder localMenuHolder = new MenuHolder(paramOfflinePlayer);
		Inventory localInventory = Bukkit.createInventory(localMenuHolder, 27, SDBPlayer.decodeString("") + Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), paramOfflinePlayer.getName()));

		ItemStack localItemStack1 = ItemFactory.getInstance().getSkull();
		SkullMeta localSkullMeta = (SkullMeta) localItemStack1.getItemMeta();
		localSkullMeta = ItemFactory.getInstance().applyOwner(localItemStack1, paramOfflinePlayer);
		localSkullMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localSkullMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), paramOfflinePlayer.getUniqueId().toString())
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getAddress(paramOfflinePlayer))
				.replaceAll(SDBPlayer.decodeString(""), paramOfflinePlayer.getName())
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getCountry(paramOfflinePlayer))
				.replaceAll(SDBPlayer.decodeString(""), "" + m)
				.replaceAll(SDBPlayer.decodeString(""), "" + k)
				.replaceAll(SDBPlayer.decodeString(""), "" + j)
				.replaceAll(SDBPlayer.decodeString(""), "" + i)));
		localItemStack1.setItemMeta(localSkullMeta);

		ItemStack localItemStack2 = TextUtils.getItemByName("" + PlayerStats.getAddress(paramOfflinePlayer).charAt(0));
		ItemMeta localItemMeta1 = localItemStack2.getItemMeta();
		localItemMeta1.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta1.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), TextUtils.resolveAlias(PlayerStats.getAddress(paramOfflinePlayer)))
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getAddress(paramOfflinePlayer))));
		localItemStack2.setItemMeta(localItemMeta1);

		ItemStack localItemStack3 = MenuItems.address.createItem();
		ItemMeta localItemMeta2 = localItemStack3.getItemMeta();
		localItemMeta2.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta2.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), "" + PlayerStats.getLoginCount(paramOfflinePlayer))));
		localItemStack3.setItemMeta(localItemMeta2);

		ItemStack localItemStack4 = MenuItems.playtime.createItem();
		ItemMeta localItemMeta3 = localItemStack4.getItemMeta();
		localItemMeta3.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta3.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), "" + PlayerStats.getLevel(paramOfflinePlayer))
				.replaceAll(SDBPlayer.decodeString(""), "" + Main.plugin.getConfig().getString(SDBPlayer.decodeString("")))));
		localItemStack4.setItemMeta(localItemMeta3);

		ItemStack localItemStack5 = MenuItems.name.createItem();
		ItemMeta localItemMeta4 = localItemStack5.getItemMeta();
		localItemMeta4.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta4.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), paramOfflinePlayer.getName())));
		localItemStack5.setItemMeta(localItemMeta4);

		String str5 = new DecimalFormat(SDBPlayer.decodeString("")).format(Main.economy.getBalance(paramOfflinePlayer))
				.replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));

		ItemStack localItemStack6 = MenuItems.balance.createItem();
		ItemMeta localItemMeta5 = localItemStack6.getItemMeta();
		localItemMeta5.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta5.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), str5)));
		localItemStack6.setItemMeta(localItemMeta5);

		ItemStack localItemStack7 = MenuItems.amount.createItem();
		localItemStack7.setAmount(PlayerStats.getItemCount(paramOfflinePlayer));
		ItemMeta localItemMeta6 = localItemStack7.getItemMeta();
		localItemMeta6.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		localItemMeta6.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getItemCount(paramOfflinePlayer) + "")));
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
		paramPlayer.openInventory(localInventory);
		paramPlayer.sendMessage(Messages.getMessage(paramPlayer, SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), paramOfflinePlayer.getName()));
	}

	@Override
	public void ikBenEenVreetzak() {
	}

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender paramCommandSender, Command paramCommand, String paramString, String[] paramArrayOfString) {
		if (!(paramCommandSender instanceof Player)) {
			paramCommandSender.sendMessage(Messages.getMessage(paramCommandSender, SDBPlayer.decodeString("")));
			return true;
		}
		if (paramCommand.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {
			Player localPlayer = (Player) paramCommandSender;

			if (!Main.worldSettings.getConfig().getKeys(false).contains(localPlayer.getWorld().getName())) {
				localPlayer.sendMessage(ChatColor.RED + SDBPlayer.decodeString(""));
			} else if (paramArrayOfString.length == 0) {
				paramCommandSender.sendMessage(Messages.getMessage(paramCommandSender, SDBPlayer.decodeString("")));
			} else if (paramArrayOfString.length == 1) {
				if (paramArrayOfString[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
					ItemStack localItemStack = MenuItems.giveItem.createItem();
					ItemMeta localItemMeta2 = localItemStack.getItemMeta();

					localItemMeta2.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
					localItemMeta2.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));

					localItemStack.setItemMeta(localItemMeta2);

					paramCommandSender.sendMessage(Messages.getMessage(paramCommandSender, SDBPlayer.decodeString("")));
					localPlayer.getInventory().addItem(localItemStack);
				} else if (paramArrayOfString[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
					openSimpleMenu(localPlayer, localPlayer);
				}
			} else if ((paramArrayOfString.length == 2) && (paramArrayOfString[0].equalsIgnoreCase(SDBPlayer.decodeString("")))) {
				OfflinePlayer localOfflinePlayer = Bukkit.getOfflinePlayer(paramArrayOfString[1]);
				if (!localOfflinePlayer.hasPlayedBefore()) {
					localPlayer.sendMessage(Messages.getMessage(localPlayer, SDBPlayer.decodeString("")));
				} else {
					openSimpleMenu(localPlayer, localOfflinePlayer);
				}
			}
		}
		return true;
	}
}
