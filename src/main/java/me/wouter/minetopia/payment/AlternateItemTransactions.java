/*
 * Sells and buys shop items against a balance stored in PlayerData for the account owner, rather
 * than through the economy provider. Buying gives a fresh stack of the clicked material tagged
 * with a lore line, charges quantity times price, and hands the item to the clicking player.
 * Selling can refuse stacks that lack that lore line, then removes the stack and credits the
 * owner. Both methods stop before any change when AccountRegistry reports the owner-keyed id.
 * After a successful trade they build a SPAAR AccountMenu and write a transaction log line.
 */
package me.wouter.minetopia.payment;

import java.util.Arrays;

import me.wouter.minetopia.bank.account.AccountHolder;
import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.trustedaccounts.AccountRegistry;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.config.PlayerData;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;

@NeverGonnaGiveYouUp
class AlternateItemTransactions implements FrikandelBroodje
{
	/**
	 * The total is qtyModifier times price, charged to the owner's stored balance and not to the
	 * clicking player's. For example, with flag true, 16 items at 2.5 need a balance of at least
	 * 40, and 40 is taken off.
	 */
	@NeverGonnaGiveYouUp
	public static void buyItemFromBalance(final Player player, final AccountHolder accountHolder, ItemStack clickedItem, int qtyModifier, final double price, final Boolean flag)
	{
		// Without the flag only a single item is handled.
		if (!flag)
		{
			qtyModifier = 1;
		}
		final OfflinePlayer bukkit = accountHolder.getOwner();

		// The registry key is a fixed prefix joined to the owner's UUID. When it matches, only a
		// message is sent, and neither the item nor the balance is touched.
		if (AccountRegistry.isAccount(API.decrypt("") + bukkit.getUniqueId()))
		{
			player.sendMessage(Messages.getPlayerMessage(player, API.decrypt("")));
			return;
		}

		// Only the material is copied, so the clicked display item's meta is dropped. The lore
		// line set next is what sellItemToBalance later compares against the first lore line.
		clickedItem = new ItemStack(clickedItem.getType(), qtyModifier);
		final ItemMeta meta = clickedItem.getItemMeta();
		meta.setLore(Arrays.asList(Messages.getMessage(API.decrypt(""))));
		clickedItem.setItemMeta(meta);

		final double balance = PlayerData.getDouble(bukkit, API.decrypt(""));
		if (balance >= qtyModifier * price)
		{
			// The funds check runs first, so a player with a full inventory but too little money
			// gets the insufficient-funds message.
			if (ShopMenu.isInventoryFull(player))
			{
				player.sendMessage(Messages.getPlayerMessage(player, API.decrypt("")));
				return;
			}

			// The balance is read again here and written back as a single new value with the total
			// subtracted.
			final double newBalance = PlayerData.getDouble(bukkit, API.decrypt("")) - qtyModifier * price;

			PlayerData.setDouble(bukkit, API.decrypt(""), newBalance);

			player.sendMessage(
					Messages.getPlayerMessage(player, API.decrypt(""))
							.replaceAll(API.decrypt(""), AccountMenu.moneyFormat.format(qtyModifier * price))
							.replaceAll(API.decrypt(""), API.decrypt(""))
							.replaceAll(API.decrypt(""), bukkit.getName()));
			player.getInventory().addItem(clickedItem);
			new AccountMenu(RekeningType.SPAAR, player, bukkit, null);
			// This log line holds the raw double total, while sellItemToBalance logs the formatted
			// amount.
			Main.transactionLogger.log(player.getName() + API.decrypt("") + qtyModifier * price + API.decrypt("") + accountHolder.getOwner().getName());
		}
		else
		{
			// With too little balance, nothing is removed or added.
			player.sendMessage(Messages.getPlayerMessage(player, API.decrypt("")));
		}
	}

	@Override
	public void ikBenEenVreetzak()
	{
	}

	/**
	 * This is the reverse of buyItemFromBalance. For example, 8 items at 1.5 add 12 to the owner's
	 * stored balance.
	 */
	@NeverGonnaGiveYouUp
	public static void sellItemToBalance(final Player player, final AccountHolder accountHolder, ItemStack clickedItem, int qtyModifier, final double price, final Boolean flag)
	{
		// Without the flag only a single item is handled.
		if (!flag)
		{
			qtyModifier = 1;
		}

		// This is true when the item has no meta, has no lore, or has a first lore line that
		// differs from the configured message. Items sold by the buy methods carry that line. The
		// config boolean decides whether such untagged items are refused.
		final boolean notFromShop = (!clickedItem.hasItemMeta() || !clickedItem.getItemMeta().hasLore() || !clickedItem.getItemMeta().getLore().get(0).equals(Messages.getMessage(API.decrypt(""))));
		if (notFromShop && Main.instance.getConfig().getBoolean(API.decrypt("")))
		{
			player.sendMessage(Messages.getPlayerMessage(player, API.decrypt("")));
			return;
		}

		final OfflinePlayer bukkit = accountHolder.getOwner();
		if (AccountRegistry.isAccount(API.decrypt("") + bukkit.getUniqueId()))
		{
			player.sendMessage(Messages.getPlayerMessage(player, API.decrypt("")));
			return;
		}

		// Cloning keeps setAmount from changing the stack the player actually clicked.
		clickedItem = clickedItem.clone();
		clickedItem.setAmount(qtyModifier);
		// containsAtLeast counts matching items (same meta) across all stacks. If there are too
		// few, the method returns silently with no message.
		if (!player.getInventory().containsAtLeast(clickedItem, qtyModifier))
		{
			return;
		}
		player.getInventory().removeItem(clickedItem);
		player.sendMessage(
				Messages.getPlayerMessage(player, API.decrypt(""))
						.replaceAll(API.decrypt(""), AccountMenu.moneyFormat.format(qtyModifier * price))
						.replaceAll(API.decrypt(""), API.decrypt(""))
						.replaceAll(API.decrypt(""), bukkit.getName()));
		// The credit is written only after the items were removed.
		final double current = PlayerData.getDouble(bukkit, API.decrypt(""));
		PlayerData.setDouble(bukkit, API.decrypt(""), current + qtyModifier * price);
		new AccountMenu(RekeningType.SPAAR, player, bukkit, null);
		Main.transactionLogger.log(player.getName() + API.decrypt("") + AccountMenu.moneyFormat.format(qtyModifier * price) + API.decrypt("") + accountHolder.getOwner().getName());
	}

	@NeverGonnaGiveYouUp
	AlternateItemTransactions()
	{
	}
}
