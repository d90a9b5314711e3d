/*
 * Builds a 54-slot chest menu of enchanted bows, swords, knockback items and helmets, then opens
 * it for the player who ran the command. Items start from ItemCatalog templates and get their
 * enchantments through addUnsafeEnchantment, which skips level and item-type checks. They are
 * named through setItemName. Where each item lands depends on the order of the addItem calls, not
 * the order in which the items are built, and the last row is then overwritten with filler stacks.
 */
package me.wouter.minetopia.commands2;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.API;
import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.economy.commands.HelmetCommand;
import me.wouter.minetopia.utils.ItemCatalog;
import me.wouter.minetopia.utils.config.Messages;

@NeverGonnaGiveYouUp
public class KitMenuCommand implements CommandExecutor, FrikandelBroodje {

	@Override
	@NeverGonnaGiveYouUp
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only a player can have an inventory opened for them, so any other sender gets a message
		// and nothing is built; the cast to Player at the end relies on this check.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Messages.get(API.unscramble("")));
			return true;
		}
		// 54 slots make six rows of nine, and a null holder means the inventory belongs to no
		// block or entity.
		Inventory kitMenu = Bukkit.createInventory(null, 54, Messages.get(API.unscramble("")));
		// The knockback and sword items are built here but added only after the helmets, so they
		// take the slots that follow bow10.
		ItemStack knockback1 = ItemCatalog.MenuItems.KnockbackItems.createItem();
		knockback1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		setItemName(knockback1, SDBPlayer.decodeString(""));

		ItemStack knockback2 = ItemCatalog.MenuItems.KnockbackItems.createItem();
		knockback2.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
		setItemName(knockback2, API.unscramble(""));

		ItemStack sword2 = ItemCatalog.MenuItems.SwordItems.createItem();
		// DAMAGE_ALL is Sharpness and DURABILITY is Unbreaking, so sword2 and sword4 differ only
		// by the added Unbreaking 1.
		sword2.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		setItemName(sword2, SDBPlayer.decodeString(""));

		ItemStack sword4 = ItemCatalog.MenuItems.SwordItems.createItem();
		sword4.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		sword4.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(sword4, API.unscramble(""));

		ItemStack sword = ItemCatalog.MenuItems.SharpSwordItems.createItem();
		sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		setItemName(sword, SDBPlayer.decodeString(""));

		ItemStack sword3 = ItemCatalog.MenuItems.SharpSwordItems.createItem();
		sword3.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2);
		setItemName(sword3, API.unscramble(""));

		ItemStack sword5 = ItemCatalog.MenuItems.SharpSwordItems.createItem();
		sword5.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 2);
		sword5.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(sword5, SDBPlayer.decodeString(""));

		// addItem puts each stack in the first free slot, so as long as no stack merges with an
		// earlier one, bow1 to bow9 take slots 0 to 8 and fill the top row.
		ItemStack bow1 = ItemCatalog.MenuItems.BowItems.createItem();
		bow1.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		setItemName(bow1, API.unscramble(""));
		kitMenu.addItem(bow1);

		ItemStack bow2 = ItemCatalog.MenuItems.BowItems.createItem();
		bow2.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
		setItemName(bow2, SDBPlayer.decodeString(""));
		kitMenu.addItem(bow2);

		ItemStack bow3 = ItemCatalog.MenuItems.BowItems.createItem();
		bow3.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 3);
		setItemName(bow3, API.unscramble(""));
		kitMenu.addItem(bow3);

		// bow4 and bow5 carry the same Punch 1 and Unbreaking 1 and differ only in their names, as
		// do bow6 and bow9 with Power 1.
		ItemStack bow4 = ItemCatalog.MenuItems.BowItems.createItem();
		bow4.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		bow4.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow4, SDBPlayer.decodeString(""));
		kitMenu.addItem(bow4);

		ItemStack bow5 = ItemCatalog.MenuItems.BowItems.createItem();
		bow5.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		bow5.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow5, API.unscramble(""));
		kitMenu.addItem(bow5);

		ItemStack bow6 = ItemCatalog.MenuItems.BowItems.createItem();
		bow6.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		setItemName(bow6, SDBPlayer.decodeString(""));
		kitMenu.addItem(bow6);

		ItemStack bow7 = ItemCatalog.MenuItems.BowItems.createItem();
		bow7.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		bow7.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow7, API.unscramble(""));
		kitMenu.addItem(bow7);

		ItemStack bow8 = ItemCatalog.MenuItems.BowItems.createItem();
		bow8.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 2);
		bow8.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow8, SDBPlayer.decodeString(""));
		kitMenu.addItem(bow8);

		ItemStack bow9 = ItemCatalog.MenuItems.BowItems.createItem();
		bow9.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		setItemName(bow9, API.unscramble(""));
		kitMenu.addItem(bow9);

		ItemStack bow10 = ItemCatalog.MenuItems.SpecialBowItems.createItem();
		bow10.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		bow10.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow10, SDBPlayer.decodeString(""));

		// Each helmet passes the key and value of HelmetCommand's configured helmet to the builder
		// with an amount of 1 and is made unbreakable; in first-free-slot order they take slots 9
		// and 10.
		ItemStack helmet = new ItemCatalog.ItemBuilder(HelmetCommand.getConfiguredHelmet().getKey(), 1, HelmetCommand.getConfiguredHelmet().getValue()).setName(API.unscramble("")).setUnbreakable(true).build();
		kitMenu.addItem(helmet);
		ItemStack enchantedHelmet = new ItemCatalog.ItemBuilder(HelmetCommand.getConfiguredHelmet().getKey(), 1, HelmetCommand.getConfiguredHelmet().getValue()).setName(SDBPlayer.decodeString("")).setUnbreakable(true).build();
		enchantedHelmet.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		kitMenu.addItem(enchantedHelmet);

		// In the same first-free-slot order, bow10 lands in slot 11 and the knockback and sword
		// items in slots 12 to 18.
		kitMenu.addItem(bow10);
		kitMenu.addItem(knockback1);
		kitMenu.addItem(knockback2);
		kitMenu.addItem(sword2);
		kitMenu.addItem(sword4);
		kitMenu.addItem(sword);
		kitMenu.addItem(sword3);
		kitMenu.addItem(sword5);
		// fill the bottom row
		kitMenu.setItem(45, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		// Together with slot 45 above, slots 45 to 53 cover all nine slots of the sixth row, and
		// setItem writes to a fixed index whatever addItem filled earlier.
		kitMenu.setItem(46, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kitMenu.setItem(47, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kitMenu.setItem(48, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kitMenu.setItem(49, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kitMenu.setItem(50, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kitMenu.setItem(51, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kitMenu.setItem(52, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kitMenu.setItem(53, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		((Player) sender).openInventory(kitMenu);
		return true;
	}

	/**
	 * Builds one item of material m with enchantment e at level 1 and a single lore line from
	 * Messages; the enchantment is added unsafely, so any enchantment is accepted on any material.
	 */
	@NeverGonnaGiveYouUp
	public ItemStack createEnchantedItem(Material m, Enchantment e) {
		ItemStack item = new ItemStack(m, 1);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = Arrays.asList(Messages.get(API.unscramble("")));
		meta.setLore(lore);
		item.addUnsafeEnchantment(e, 1);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Sets the display name on the stack's current meta and writes it back, because getItemMeta
	 * returns a copy; it changes the given stack in place and returns that same stack, which the
	 * callers here ignore.
	 */
	@NeverGonnaGiveYouUp
	public ItemStack setItemName(ItemStack is, String itemName) {
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(itemName);
		is.setItemMeta(im);
		return is;
	}

	@NeverGonnaGiveYouUp
	public KitMenuCommand() {

	}

	/**
	 * Empty body; FrikandelBroodje requires the method.
	 */
	@Override
	public void ikBenEenVreetzak() {
	}
}
