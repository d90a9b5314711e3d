/*
 * Builds and opens a shop inventory for the player who runs the command, fresh on every call and
 * with no shared state. The handler creates filler items, one enchanted item and eight potions
 * with custom effects. It then passes the inventory to InventoryMenus.createDataItem and appends
 * every item with addItem, so the order of those calls sets the slot layout. The menu opens last.
 * Senders that are not players only get a message.
 */
package me.wouter.minetopia.command;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

@NeverGonnaGiveYouUp
public class PotionShopCommand implements CommandExecutor, FrikandelBroodje {

	@Override
	public void ikBenEenVreetzak() {
		return;
	}

	@NeverGonnaGiveYouUp
	public PotionShopCommand() {}

	@NeverGonnaGiveYouUp
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// This guard must come first, because the menu is opened through a cast to Player at the
		// end.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Messages.getMessage(SDBPlayer.F("")));
			return true;
		}

		// create inventory
		Inventory i = Bukkit.createInventory(null, 2 * 9, Messages.getMessage(SDBPlayer.F("")));

		// fill inventory
		ItemStack p1fill1 = MenuItems.filler.createItem();
		// Each item is changed through its meta, and the change reaches the stack only when that
		// meta is passed back with setItemMeta.
		ItemMeta meta = p1fill1.getItemMeta();
		meta.setDisplayName(SDBPlayer.F(""));
		p1fill1.setItemMeta(meta);
		ItemStack p1fill2ref = MenuItems.filler.createItem();
		meta = p1fill2ref.getItemMeta();
		meta.setDisplayName(SDBPlayer.F(""));
		p1fill2ref.setItemMeta(meta);
		ItemStack p1fill3 = MenuItems.filler.createItem();
		meta = p1fill3.getItemMeta();
		meta.setDisplayName(SDBPlayer.F(""));
		p1fill3.setItemMeta(meta);
		ItemStack p1fill4 = MenuItems.filler.createItem();
		meta = p1fill4.getItemMeta();
		meta.setDisplayName(SDBPlayer.F(""));
		p1fill4.setItemMeta(meta);
		ItemStack p1fill4ref = MenuItems.filler.createItem();
		meta = p1fill4ref.getItemMeta();
		meta.setDisplayName(SDBPlayer.F(""));
		p1fill4ref.setItemMeta(meta);
		ItemStack p1fill5 = MenuItems.filler.createItem();
		meta = p1fill4ref.getItemMeta();
		meta.setDisplayName(SDBPlayer.F(""));
		p1fill5.setItemMeta(meta);

		// vanilla
		ItemStack vanilla = MenuItems.enchantedItem.createItem();
		meta = vanilla.getItemMeta();
		// The last argument lets level 1 be applied whatever the enchantment's own level limits
		// are.
		meta.addEnchant(Enchantment.OXYGEN, 1, true);
		meta.setDisplayName(SDBPlayer.F(""));
		vanilla.setItemMeta(meta);
		//potions
		ItemStack potion1 = MenuItems.potion.createItem();
		PotionMeta potmeta = (PotionMeta)potion1.getItemMeta();
		// Durations are in ticks at 20 per second, so 20 * 60 * 2 = 2400 ticks is two minutes.
		// Amplifiers start at zero, so 1 means level II.
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 60 * 2, 1), true);
		potmeta.setDisplayName(SDBPlayer.F(""));
		potmeta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		potion1.setItemMeta(potmeta);
		
		ItemStack potion2 = MenuItems.potion.createItem();
		potmeta = (PotionMeta)potion2.getItemMeta();
		// 20 * 30 = 600 ticks, 30 seconds, at amplifier 2, which is level III.
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 30, 2), true);
		potmeta.setDisplayName(SDBPlayer.F(""));
		potmeta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		potion2.setItemMeta(potmeta);
		
		ItemStack potion3 = MenuItems.potion.createItem();
		potmeta = (PotionMeta)potion3.getItemMeta();
		// 20 * 10 = 200 ticks, ten seconds.
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.CONFUSION, 20 * 10, 2), true);
		potmeta.setDisplayName(SDBPlayer.F(""));
		potmeta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		potion3.setItemMeta(potmeta);
		
		ItemStack potion4 = MenuItems.potion.createItem();
		potmeta = (PotionMeta)potion4.getItemMeta();
		// This potion carries two effects at once: 400 ticks (20 s) of one and, on the next line,
		// 600 ticks (30 s) of the other.
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20 * 20, 1), true);
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.SLOW, 20 * 30, 1), true);
		potmeta.setDisplayName(SDBPlayer.F(""));
		potmeta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		potion4.setItemMeta(potmeta);
		
		
		ItemStack potion5 = MenuItems.potion.createItem();
		potmeta = (PotionMeta)potion5.getItemMeta();
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20 * 10, 1), true);
		potmeta.setDisplayName(SDBPlayer.F(""));
		potmeta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		potion5.setItemMeta(potmeta);

		ItemStack potion6 = MenuItems.potion.createItem();
		potmeta = (PotionMeta)potion6.getItemMeta();
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 10, 1), true);
		potmeta.setDisplayName(SDBPlayer.F(""));
		potmeta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		potion6.setItemMeta(potmeta);
		
		ItemStack potion7 = MenuItems.potion.createItem();
		potmeta = (PotionMeta)potion7.getItemMeta();
		// With overwrite set to false, an effect of the same type already on the meta is left in
		// place rather than replaced.
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 10, 1), false);
		potmeta.setDisplayName(SDBPlayer.F(""));
		potmeta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		potion7.setItemMeta(potmeta);
		
		ItemStack potion8 = MenuItems.potion.createItem();
		potmeta = (PotionMeta)potion8.getItemMeta();
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.CONFUSION, 20 * 10, 1), false);
		potmeta.addCustomEffect(new PotionEffect(PotionEffectType.SLOW, 20 * 10, 1), false);
		potmeta.setDisplayName(SDBPlayer.F(""));
		potmeta.setLore(Arrays.asList(Messages.getMessage(SDBPlayer.F(""))));
		potion8.setItemMeta(potmeta);

		
		// This runs before any addItem call, and its return value is ignored, so it can only
		// affect the menu through the inventory passed in.
		InventoryMenus.createDataItem(i, MenuItems.decorMaterial.getMaterial(), SDBPlayer.F(""), null, (byte)0x0);
		// addItem merges into a matching stack first, then takes the first empty slot. Reordering
		// these calls therefore moves the items in the menu.
		i.addItem(p1fill5);
		i.addItem(p1fill4ref);
		i.addItem(p1fill4);
		i.addItem(p1fill3);
		i.addItem(p1fill2ref);
		i.addItem(p1fill1);
		i.addItem(vanilla);
		i.addItem(potion1);
		i.addItem(potion2);
		i.addItem(potion3);
		i.addItem(potion4);
		i.addItem(potion5);
		i.addItem(potion6);
		i.addItem(potion7);
		i.addItem(potion8);

		
		// open menu
		((Player) sender).openInventory(i);

		// The command is reported as handled, so Bukkit shows no usage text.
		return true;
	}

}
