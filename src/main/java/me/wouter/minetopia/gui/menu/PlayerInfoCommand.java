/*
 * Builds and opens chest-style player information menus for a Bukkit command. onCommand accepts
 * only player senders in worlds listed in the world-settings config, then either hands the sender
 * an item, opens the simple menu on themselves, or opens it on a named player who has joined
 * before. openSimpleMenu and openDetailMenu each create a 27-slot inventory owned by a MenuHolder
 * built from the target. They fill it with items whose names and lore come from Messages, with
 * placeholders replaced by the target's data.
 */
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
		// Each split piece becomes one lore line. For example, "&aHi" becomes "§aHi", the section
		// sign Bukkit uses for colour codes. An empty message still yields one empty line, because
		// splitting an empty string returns a single empty element.
		List lines = new ArrayList();
		for (String str : message.split(SDBPlayer.decodeString(""))) {
			lines.add(str.replace('&', '§'));
		}
		return lines;
	}

	@NeverGonnaGiveYouUp
	public static void openSimpleMenu(Player viewer, OfflinePlayer target) {
		// Passing this holder to createInventory ties the inventory to a MenuHolder built from the
		// target. The 27 slots form three rows of nine.
		MenuHolder holder = new MenuHolder(target);
		Inventory menu = Bukkit.createInventory(holder, 27, SDBPlayer.decodeString("") + Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getName()));

		ItemStack head = ItemFactory.getInstance().getSkull();
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		// The meta edited and written back is the one returned by applyOwner for the target, not
		// the one fetched on the line above.
		headMeta = ItemFactory.getInstance().applyOwner(head, target);
		headMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		headMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));
		head.setItemMeta(headMeta);

		ItemStack close = MenuItems.close.createItem();
		ItemMeta closeMeta = close.getItemMeta();
		closeMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		closeMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));
		close.setItemMeta(closeMeta);

		ItemStack teleport = MenuItems.teleport.createItem();
		ItemMeta teleportMeta = teleport.getItemMeta();
		teleportMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		teleportMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));
		teleport.setItemMeta(teleportMeta);

		// In the three-by-nine grid, slots 10, 13 and 16 are the second, fifth and eighth columns
		// of the middle row.
		menu.setItem(10, head);
		// Players are compared by name, so the teleport item appears only when viewing someone
		// else.
		if (!target.getName().equals(viewer.getName())) {
			menu.setItem(13, teleport);
		}
		menu.setItem(16, close);

		// Viewing another player sends a message with the target's name substituted; viewing
		// yourself sends a separate message without it.
		if (!viewer.getName().equals(target.getName())) {
			viewer.sendMessage(Messages.getMessage(viewer, SDBPlayer.decodeString(""))
					.replaceAll(SDBPlayer.decodeString(""), target.getName()));
		} else {
			viewer.sendMessage(Messages.getMessage(viewer, SDBPlayer.decodeString("")));
		}

		// The chat message goes out before the menu opens.
		viewer.openInventory(menu);
	}

	@NeverGonnaGiveYouUp
	public PlayerInfoCommand() {
	}

	@NeverGonnaGiveYouUp
	public static void openDetailMenu(Player viewer, OfflinePlayer target) {
		// Four integers are read from the target's stored data and then substituted into the
		// head's lore as m, k, j and i, in that order.
		int i = PlayerData.getInt(target, SDBPlayer.decodeString(""));
		int j = PlayerData.getInt(target, SDBPlayer.decodeString(""));
		int k = PlayerData.getInt(target, SDBPlayer.decodeString(""));
		int m = PlayerData.getInt(target, SDBPlayer.decodeString(""));

		MenuHolder holder = new MenuHolder(target);
		Inventory menu = Bukkit.createInventory(holder, 27, SDBPlayer.decodeString("") + Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getName()));

		ItemStack head = ItemFactory.getInstance().getSkull();
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		headMeta = ItemFactory.getInstance().applyOwner(head, target);
		headMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		// The chained replaceAll calls run in sequence and treat each pattern as a regular
		// expression. The lore is split into lines only after every placeholder is filled.
		headMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getUniqueId().toString())
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getAddress(target))
				.replaceAll(SDBPlayer.decodeString(""), target.getName())
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getCountry(target))
				.replaceAll(SDBPlayer.decodeString(""), "" + m)
				.replaceAll(SDBPlayer.decodeString(""), "" + k)
				.replaceAll(SDBPlayer.decodeString(""), "" + j)
				.replaceAll(SDBPlayer.decodeString(""), "" + i)));
		head.setItemMeta(headMeta);

		// The item shown is chosen by the first character of the target's address string. An empty
		// address would make charAt(0) throw StringIndexOutOfBoundsException.
		ItemStack address = TextUtils.getItemByName("" + PlayerStats.getAddress(target).charAt(0));
		ItemMeta addressMeta = address.getItemMeta();
		addressMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		// The lore carries both the alias resolved from the address and the raw address itself.
		addressMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), TextUtils.resolveAlias(PlayerStats.getAddress(target)))
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getAddress(target))));
		address.setItemMeta(addressMeta);

		// The login-count entry uses the MenuItems.address item type; its lore shows
		// PlayerStats.getLoginCount.
		ItemStack logins = MenuItems.address.createItem();
		ItemMeta loginsMeta = logins.getItemMeta();
		loginsMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		loginsMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), "" + PlayerStats.getLoginCount(target))));
		logins.setItemMeta(loginsMeta);

		ItemStack level = MenuItems.playtime.createItem();
		ItemMeta levelMeta = level.getItemMeta();
		levelMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		// The lore combines the target's level with a string read from the plugin config.
		levelMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), "" + PlayerStats.getLevel(target))
				.replaceAll(SDBPlayer.decodeString(""), "" + Main.plugin.getConfig().getString(SDBPlayer.decodeString("")))));
		level.setItemMeta(levelMeta);

		ItemStack name = MenuItems.name.createItem();
		ItemMeta nameMeta = name.getItemMeta();
		nameMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		nameMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getName())));
		name.setItemMeta(nameMeta);

		// The economy balance is formatted with a DecimalFormat pattern, and one regex replacement
		// is then applied to the result before it goes into the lore.
		String balance = new DecimalFormat(SDBPlayer.decodeString("")).format(Main.economy.getBalance(target))
				.replaceAll(SDBPlayer.decodeString(""), SDBPlayer.decodeString(""));

		ItemStack balanceItem = MenuItems.balance.createItem();
		ItemMeta balanceMeta = balanceItem.getItemMeta();
		balanceMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		balanceMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), balance)));
		balanceItem.setItemMeta(balanceMeta);

		ItemStack itemCount = MenuItems.amount.createItem();
		// The stack size is set to the item count, so the number also shows on the icon itself.
		itemCount.setAmount(PlayerStats.getItemCount(target));
		ItemMeta itemCountMeta = itemCount.getItemMeta();
		itemCountMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		itemCountMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), PlayerStats.getItemCount(target) + "")));
		itemCount.setItemMeta(itemCountMeta);

		ItemStack separator = MenuItems.separator.createItem();
		ItemMeta separatorMeta = separator.getItemMeta();
		separatorMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
		separator.setItemMeta(separatorMeta);

		menu.setItem(10, head);
		menu.setItem(11, address);
		menu.setItem(12, logins);
		menu.setItem(13, level);
		menu.setItem(14, balanceItem);
		menu.setItem(15, name);
		// The item-count entry appears only when this config flag is true. Bukkit's getBoolean
		// returns false for a missing path, so an absent setting hides it.
		if (Main.plugin.getConfig().getBoolean(SDBPlayer.decodeString(""))) {
			menu.setItem(16, itemCount);
		}
		// Slot 22 is the centre of the bottom row.
		menu.setItem(22, separator);
		// Unlike openSimpleMenu, this method opens the menu first and sends the message
		// afterwards.
		viewer.openInventory(menu);
		viewer.sendMessage(Messages.getMessage(viewer, SDBPlayer.decodeString(""))
				.replaceAll(SDBPlayer.decodeString(""), target.getName()));
	}

	@Override
	public void ikBenEenVreetzak() {
	}

	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders get a message and stop here. Returning true keeps
		// Bukkit from printing the command's usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
			return true;
		}
		// If the command name does not match, nothing happens and the method still returns true.
		if (command.getName().equalsIgnoreCase(SDBPlayer.decodeString(""))) {
			Player player = (Player) sender;

			// getKeys(false) lists only top-level keys, so the player's world name must be a
			// top-level section in the world-settings config.
			if (!Main.worldSettings.getConfig().getKeys(false).contains(player.getWorld().getName())) {
				player.sendMessage(ChatColor.RED + SDBPlayer.decodeString(""));
			} else if (args.length == 0) {
				sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
			} else if (args.length == 1) {
				// The first one-argument keyword gives the sender a configured item, sending the
				// message before adding the item to the inventory.
				if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
					ItemStack giveItem = MenuItems.giveItem.createItem();
					ItemMeta giveItemMeta = giveItem.getItemMeta();

					giveItemMeta.setDisplayName(Messages.getMessage(SDBPlayer.decodeString("")));
					giveItemMeta.setLore(toLoreLines(Messages.getMessage(SDBPlayer.decodeString(""))));

					giveItem.setItemMeta(giveItemMeta);

					sender.sendMessage(Messages.getMessage(sender, SDBPlayer.decodeString("")));
					player.getInventory().addItem(giveItem);
				} else if (args[0].equalsIgnoreCase(SDBPlayer.decodeString(""))) {
					// The second one-argument keyword opens the simple menu with the sender as
					// both viewer and target.
					openSimpleMenu(player, player);
				}
			} else if ((args.length == 2) && (args[0].equalsIgnoreCase(SDBPlayer.decodeString("")))) {
				// getOfflinePlayer by name returns an object even for unknown names, so
				// hasPlayedBefore is what screens out players who have never joined.
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
				if (!target.hasPlayedBefore()) {
					player.sendMessage(Messages.getMessage(player, SDBPlayer.decodeString("")));
				} else {
					openSimpleMenu(player, target);
				}
			}
		}
		// Every path ends by returning true.
		return true;
	}
}
