/*
 * Routes inventory clicks for the shop, account-selection and bank menus. Shop clicks look up a
 * material price in the price config, or a price stored on the item itself, and hand the trade to
 * PaymentDispatcher. The account-selection menu opens an AccountMenu of the clicked type. Company
 * and government ids are parsed from the item's lore. The bank menu opens AccountMenus views for
 * the holder's player. isInventoryFull is shared with the buy methods in the transaction classes.
 */
package me.wouter.minetopia.payment;

import me.wouter.minetopia.bank.account.AccountHolder;
import me.wouter.minetopia.bank.account.AccountMenu;
import me.wouter.minetopia.bank.account.AccountMenus;
import me.wouter.minetopia.gui.menu.MenuHolder;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import nl.raltavio.api.enums.RekeningType;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ShopMenu implements FrikandelBroodje
{
	/**
	 * The method scans the top-level price-config keys and considers only those containing a given
	 * substring; their string value is a material name. On a case-insensitive match, it returns
	 * the double stored under a key derived from the matching key. -1.0 means no price: it is
	 * returned for null, for AIR, or when no key matches.
	 */
	@NeverGonnaGiveYouUp
	public static double getItemPrice(final Material item)
	{
		if (item == null || item == Material.AIR)
		{
			return -1.0;
		}

		for (final String key : Main.priceConfig.getConfig().getKeys(false))
		{
			if (key.contains(SDBPlayer.F("")))
			{
				final String str = Main.priceConfig.getConfig().getString(key);

				// Compare materials.
				if (str.equalsIgnoreCase(item.toString()))
				{
					return Main.priceConfig.getConfig().getDouble(key.replaceAll(API.decrypt(""), SDBPlayer.F("")));
				}
			}
		}
		return -1.0;
	}

	@NeverGonnaGiveYouUp
	public static void handleItemClick(final InventoryClickEvent event)
	{
		final InventoryHolder holder = event.getInventory().getHolder();
		// Only inventories whose holder is an AccountHolder are shop menus. Every click in one is
		// cancelled, so nothing can be picked up.
		if (!(holder instanceof AccountHolder))
		{
			return;
		}
		event.setCancelled(true);

		final Object currentItem = event.getCurrentItem();
		if (currentItem == null)
		{
			return;
		}

		if (MenuItems.SHOP_FILLER.matches(event.getCurrentItem()))
		{
			return;
		}
		final AccountHolder accountHolder = (AccountHolder) event.getInventory().getHolder();
		// The material price is looked up before the meta check. An item carrying its own price
		// still needs a configured material price, because -1.0 ends the click.
		final double price = getItemPrice(event.getCurrentItem().getType());
		if (!event.getCurrentItem().hasItemMeta())
		{
			return;
		}

		if (price == -1.0)
		{
			return;
		}

		// A value stored on the item through ItemDecorator overrides the config price and goes to
		// PaymentDispatcher.charge instead of pay. A non-numeric stored value makes Double.valueOf
		// throw.
		if (ItemDecorator.readValue(event.getCurrentItem(), new Object[]{API.decrypt("")}) != null)
		{
			final double customPrice = Double.valueOf(ItemDecorator.readValue(event.getCurrentItem(), new Object[]{SDBPlayer.F("")}).toString());
			// The stack's current amount is passed as the quantity, and the left or right click
			// side is passed as the flag.
			PaymentDispatcher.charge(event.getInventory().getTitle(), (Player) event.getWhoClicked(), accountHolder, event.getCurrentItem(), event.getCurrentItem().getAmount(), customPrice, event.isLeftClick());

			return;
		}
		PaymentDispatcher.pay(event.getInventory().getTitle(), (Player) event.getWhoClicked(), accountHolder, event.getCurrentItem(), event.getCurrentItem().getAmount(), price, event.isLeftClick());
	}

	@NeverGonnaGiveYouUp
	public ShopMenu()
	{
	}

	@NeverGonnaGiveYouUp
	public static void handleAccountMenuClick(final InventoryClickEvent event)
	{
		// The menu is recognised by inventory name, compared without case, against a configured
		// message. Cancelling applies to every click in it, fillers included.
		if (!event.getInventory().getName().equalsIgnoreCase(Messages.getMessage(API.decrypt(""))))
		{
			return;
		}
		event.setCancelled(true);

		if (event.getCurrentItem() == null || MenuItems.ACCOUNT_FILLER.matches(event.getCurrentItem()))
		{
			return;
		}

		if (!(event.getInventory().getHolder() instanceof MenuHolder))
		{
			return;
		}

		// The holder's player is the account owner shown, while the clicker is the one who sees
		// the menu.
		final MenuHolder mh = (MenuHolder) event.getInventory().getHolder();
		final OfflinePlayer player = mh.getPlayer();

		// Prevent picking up things such as MenuItems.
		event.setCancelled(true);

		// Prive.
		if (MenuItems.PRIVATE_ACCOUNT.matches(event.getCurrentItem()))
		{
			new AccountMenu(RekeningType.PRIVE, (Player) event.getWhoClicked(), player, null);
			return;
		}

		// Bedrijf.
		if (MenuItems.COMPANY_ACCOUNT.matches(event.getCurrentItem()))
		{
			// List.toString renders the lore as bracketed, comma-separated text, and two
			// replacements strip parts of it to leave the company id.
			final ItemMeta im = event.getCurrentItem().getItemMeta();
			final String s = im.getLore().toString();
			final String stripped = s.replaceAll(SDBPlayer.F(""), "");
			final String companyId = stripped.replaceAll(API.decrypt(""), "");

			final Player p = (Player) event.getWhoClicked();
			// Company accounts pass the clicker as both viewer and owner, unlike private and
			// savings accounts, which use the holder's player.
			new AccountMenu(RekeningType.BEDRIJF, p, p, companyId);
			return;
		}

		// Spaar.
		if (MenuItems.SAVINGS_ACCOUNT.matches(event.getCurrentItem()))
		{
			new AccountMenu(RekeningType.SPAAR, (Player) event.getWhoClicked(), player, null);
			return;
		}

		// Overheid.
		if (MenuItems.GOVERNMENT_ACCOUNT.matches(event.getCurrentItem()))
		{
			final ItemMeta im = event.getCurrentItem().getItemMeta();
			final String s = im.getLore().toString();
			final String stripped = s.replaceAll(SDBPlayer.F(""), "");
			final String companyId = stripped.replaceAll(API.decrypt(""), "");

			final Player p = (Player) event.getWhoClicked();
			// Government accounts reuse the BEDRIJF type, with a fixed prefix added in front of
			// the parsed id.
			new AccountMenu(RekeningType.BEDRIJF, p, p, new StringBuilder(SDBPlayer.F("")).append(companyId).toString());
			return;
		}
	}

	@Override
	public void ikBenEenVreetzak()
	{
	}

	@NeverGonnaGiveYouUp
	public static boolean isInventoryFull(final Player player)
	{
		// firstEmpty returns -1 only when no slot is empty. Stacks that still have room do not
		// count as space.
		if (player.getInventory().firstEmpty() == -1)
		{
			return true;
		}
		return false;
	}

	@NeverGonnaGiveYouUp
	public static void handleBankMenuClick(final InventoryClickEvent event)
	{
		// This title compare is case-sensitive, unlike the account menu's name check.
		if (!event.getInventory().getTitle().equals(Messages.getMessage(API.decrypt(""))))
		{
			return;
		}
		event.setCancelled(true);

		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == null)
		{
			return;
		}

		final Player player = (Player) event.getWhoClicked();
		if (!(event.getInventory().getHolder() instanceof MenuHolder))
		{
			return;
		}

		final MenuHolder mh = (MenuHolder) event.getInventory().getHolder();
		final OfflinePlayer targetPlayer = mh.getPlayer();

		// Each account item opens a different AccountMenus view for the holder's player. Clicks on
		// any other item only stay cancelled.
		if (MenuItems.SAVINGS_ACCOUNT.matches(event.getCurrentItem()))
		{
			AccountMenus.openPlayerInfo(player, targetPlayer);
		}
		else if (MenuItems.PRIVATE_ACCOUNT.matches(event.getCurrentItem()))
		{
			AccountMenus.openEmptyAccountMenu(player, targetPlayer);
		}
		else if (MenuItems.COMPANY_ACCOUNT.matches(event.getCurrentItem()))
		{
			AccountMenus.openCompanyAccounts(player, targetPlayer);
		}
		else if (MenuItems.GOVERNMENT_ACCOUNT.matches(event.getCurrentItem()))
		{
			AccountMenus.openGovernmentAccounts(player, targetPlayer);
		}
	}
}
