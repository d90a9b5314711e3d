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
		if (!(sender instanceof Player)) {
			sender.sendMessage(Messages.get(API.unscramble("")));
			return true;
		}
		Inventory kbn = Bukkit.createInventory(null, 54, Messages.get(API.unscramble("")));
		ItemStack knockback1 = ItemCatalog.MenuItems.KnockbackItems.createItem();
		knockback1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		setItemName(knockback1, SDBPlayer.decodeString(""));

		ItemStack knockback2 = ItemCatalog.MenuItems.KnockbackItems.createItem();
		knockback2.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
		setItemName(knockback2, API.unscramble(""));

		ItemStack sword2 = ItemCatalog.MenuItems.SwordItems.createItem();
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

		ItemStack bow1 = ItemCatalog.MenuItems.BowItems.createItem();
		bow1.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		setItemName(bow1, API.unscramble(""));
		kbn.addItem(bow1);

		ItemStack bow2 = ItemCatalog.MenuItems.BowItems.createItem();
		bow2.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
		setItemName(bow2, SDBPlayer.decodeString(""));
		kbn.addItem(bow2);

		ItemStack bow3 = ItemCatalog.MenuItems.BowItems.createItem();
		bow3.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 3);
		setItemName(bow3, API.unscramble(""));
		kbn.addItem(bow3);

		ItemStack bow4 = ItemCatalog.MenuItems.BowItems.createItem();
		bow4.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		bow4.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow4, SDBPlayer.decodeString(""));
		kbn.addItem(bow4);

		ItemStack bow5 = ItemCatalog.MenuItems.BowItems.createItem();
		bow5.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		bow5.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow5, API.unscramble(""));
		kbn.addItem(bow5);

		ItemStack bow6 = ItemCatalog.MenuItems.BowItems.createItem();
		bow6.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		setItemName(bow6, SDBPlayer.decodeString(""));
		kbn.addItem(bow6);

		ItemStack bow7 = ItemCatalog.MenuItems.BowItems.createItem();
		bow7.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		bow7.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow7, API.unscramble(""));
		kbn.addItem(bow7);

		ItemStack bow8 = ItemCatalog.MenuItems.BowItems.createItem();
		bow8.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 2);
		bow8.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow8, SDBPlayer.decodeString(""));
		kbn.addItem(bow8);

		ItemStack bow9 = ItemCatalog.MenuItems.BowItems.createItem();
		bow9.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		setItemName(bow9, API.unscramble(""));
		kbn.addItem(bow9);

		ItemStack bow10 = ItemCatalog.MenuItems.SpecialBowItems.createItem();
		bow10.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
		bow10.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		setItemName(bow10, SDBPlayer.decodeString(""));

		ItemStack helmet = new ItemCatalog.ItemBuilder(HelmetCommand.getConfiguredHelmet().getKey(), 1, HelmetCommand.getConfiguredHelmet().getValue()).setName(API.unscramble("")).setUnbreakable(true).build();
		kbn.addItem(helmet);
		ItemStack helmet2 = new ItemCatalog.ItemBuilder(HelmetCommand.getConfiguredHelmet().getKey(), 1, HelmetCommand.getConfiguredHelmet().getValue()).setName(SDBPlayer.decodeString("")).setUnbreakable(true).build();
		helmet2.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		kbn.addItem(helmet2);

		kbn.addItem(bow10);
		kbn.addItem(knockback1);
		kbn.addItem(knockback2);
		kbn.addItem(sword2);
		kbn.addItem(sword4);
		kbn.addItem(sword);
		kbn.addItem(sword3);
		kbn.addItem(sword5);
		// fill the bottom row
		kbn.setItem(45, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kbn.setItem(46, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kbn.setItem(47, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kbn.setItem(48, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kbn.setItem(49, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kbn.setItem(50, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kbn.setItem(51, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kbn.setItem(52, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		kbn.setItem(53, new ItemStack(ItemCatalog.MenuItems.FillerItems.getMaterial(), 64));
		((Player) sender).openInventory(kbn);
		return true;
	}

	@NeverGonnaGiveYouUp
	public ItemStack createEnchantedItem(Material m, Enchantment e) {
		ItemStack kb1 = new ItemStack(m, 1);
		ItemMeta kbm = kb1.getItemMeta();
		List<String> lore = Arrays.asList(Messages.get(API.unscramble("")));
		kbm.setLore(lore);
		kb1.addUnsafeEnchantment(e, 1);
		kb1.setItemMeta(kbm);
		return kb1;
	}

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

	@Override
	public void ikBenEenVreetzak() {
	}
}
