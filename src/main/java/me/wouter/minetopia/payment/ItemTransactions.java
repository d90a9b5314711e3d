/*
 * Sells and buys shop items through the Main.economy provider, paying or charging the account
 * owner's economy balance. The steps follow the balance-based variant. A sale removes the matching
 * items from the clicking player and deposits quantity times price. A purchase checks the owner's
 * balance and free inventory space, withdraws, and gives a stack of the clicked material marked
 * with a shop lore line. Both methods end by building a PRIVE AccountMenu and logging the trade.
 */
package me.wouter.minetopia.payment;

import java.util.Arrays;

import me.wouter.minetopia.bank.account.AccountHolder;
import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.trustedaccounts.AccountRegistry;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
class ItemTransactions implements FrikandelBroodje
{
	/**
	 * The deposit is qtyModifier times price. For example, 4 items at 10.0 deposit 40.0 to the
	 * owner.
	 */
	@NeverGonnaGiveYouUp
	public static void sellItem(Player player, AccountHolder accountHolder, ItemStack clickedItem, int qtyModifier, double price, Boolean flag)
	{
		// Without the flag only a single item is handled.
		if (!flag)
		{
			qtyModifier = 1;
		}
		final OfflinePlayer bukkit = accountHolder.getOwner();

		// Here the registry check comes before the lore check, so a registered owner's refusal
		// message takes priority over the not-from-shop message. The balance-based sell checks
		// them in the opposite order.
		if (AccountRegistry.isAccount(SDBPlayer.F("") + bukkit.getUniqueId()))
		{
			player.sendMessage(Messages.getPlayerMessage(player, nl.raltavio.api.SDBPlayer.F("")));
			return;
		}

		final boolean notFromShop = (!clickedItem.hasItemMeta() || !clickedItem.getItemMeta().hasLore() || !clickedItem.getItemMeta().getLore().get(0).equals(Messages.getMessage(SDBPlayer.F(""))));
		if (notFromShop && Main.instance.getConfig().getBoolean(nl.raltavio.api.SDBPlayer.F("")))
		{
			player.sendMessage(Messages.getPlayerMessage(player, SDBPlayer.F("")));
			return;
		}

		// The clone keeps the clicked stack unchanged, and its amount becomes the quantity to
		// remove.
		clickedItem = clickedItem.clone();
		clickedItem.setAmount(qtyModifier);
		// Too few matching items (meta included) ends the sale with no message and no deposit.
		if (!player.getInventory().containsAtLeast(clickedItem, qtyModifier))
		{
			return;
		}
		player.getInventory().removeItem(clickedItem);
		player.sendMessage(
				Messages.getPlayerMessage(player, nl.raltavio.api.SDBPlayer.F(""))
						.replaceAll(SDBPlayer.F(""), AccountMenu.moneyFormat.format(qtyModifier * price))
						.replaceAll(nl.raltavio.api.SDBPlayer.F(""), SDBPlayer.F(""))
						.replaceAll(nl.raltavio.api.SDBPlayer.F(""), bukkit.getName()));
		// The money goes to the account owner, who may not be the player receiving the message.
		Main.economy.depositPlayer(bukkit, qtyModifier * price);
		new AccountMenu(RekeningType.PRIVE, player, bukkit, null);
		Main.transactionLogger.log(player.getName() + SDBPlayer.F("") + AccountMenu.moneyFormat.format(qtyModifier * price) + nl.raltavio.api.SDBPlayer.F("") + accountHolder.getOwner().getName());
	}

	@NeverGonnaGiveYouUp
	public static void buyItem(Player player, AccountHolder accountHolder, ItemStack clickedItem, int qtyModifier, double price, Boolean flag)
	{
		// Without the flag only a single item is handled.
		if (!flag)
		{
			qtyModifier = 1;
		}
		final OfflinePlayer bukkit = accountHolder.getOwner();

		if (AccountRegistry.isAccount(SDBPlayer.F("") + bukkit.getUniqueId()))
		{
			player.sendMessage(Messages.getPlayerMessage(player, nl.raltavio.api.SDBPlayer.F("")));
			return;
		}

		// A new stack of the material alone drops the clicked item's meta. The lore line added
		// below lets sellItem recognise it as shop-bought.
		clickedItem = new ItemStack(clickedItem.getType(), qtyModifier);
		final ItemMeta meta = clickedItem.getItemMeta();
		meta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		clickedItem.setItemMeta(meta);

		// The owner's economy balance must cover the whole total. For example, 3 items at 7.0 need
		// at least 21.0.
		if (Main.economy.getBalance(bukkit) >= qtyModifier * price)
		{
			// An inventory with no empty slot refuses the purchase before any withdrawal, even
			// when a matching stack has room left.
			if (ShopMenu.isInventoryFull(player))
			{
				player.sendMessage(Messages.getPlayerMessage(player, nl.raltavio.api.SDBPlayer.F("")));
				return;
			}

			// The withdrawal happens before the item is added, and only once both checks have
			// passed.
			Main.economy.withdrawPlayer(bukkit, qtyModifier * price);
			player.sendMessage(
					Messages.getPlayerMessage(player, SDBPlayer.F(""))
							.replaceAll(nl.raltavio.api.SDBPlayer.F(""), AccountMenu.moneyFormat.format(qtyModifier * price))
							.replaceAll(SDBPlayer.F(""), nl.raltavio.api.SDBPlayer.F(""))
							.replaceAll(SDBPlayer.F(""), bukkit.getName()));
			player.getInventory().addItem(clickedItem);
			new AccountMenu(RekeningType.PRIVE, player, bukkit, null);
			Main.transactionLogger.log(player.getName() + nl.raltavio.api.SDBPlayer.F("") + AccountMenu.moneyFormat.format(qtyModifier * price) + SDBPlayer.F("") + accountHolder.getOwner().getName());
		}
		else
		{
			player.sendMessage(Messages.getPlayerMessage(player, nl.raltavio.api.SDBPlayer.F("")));
		}
	}

	@Override
	public void ikBenEenVreetzak()
	{
	}

	@NeverGonnaGiveYouUp
	ItemTransactions()
	{
	}
}
