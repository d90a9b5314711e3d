/*
 * Builds 54-slot menus of display items and opens them for a player, and also acts as a command
 * executor that opens a smaller two-row kit menu. Four static factories make each entry:
 * createDataItem and createItem set a damage value and pass any nonzero one through
 * Main.setUnbreakable, createColoredItem can tint leather armor based on its first lore line, and
 * createDyedItem tints leather armor from a hexadecimal string. Each six-row open...Menu method
 * creates a fresh inventory, sends the player a chat line, and adds entries in call order, so the
 * order of the calls decides the slots. It then puts an exit item in slot 49 and opens the view.
 * No state is kept between calls, so every menu is rebuilt from scratch each time it is opened.
 */
package me.wouter.minetopia.command;

import java.util.Arrays;
import java.util.List;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

/**
 * Has no fields and keeps no state. Every menu builder and factory is static, so the only reason
 * to create an instance is for Bukkit to call onCommand and to meet the FrikandelBroodje contract.
 */
@NeverGonnaGiveYouUp
public class InventoryMenus implements CommandExecutor, FrikandelBroodje {
	
	/**
	 * Builds one stack of the given material with a damage value, a display name and optional
	 * lore. It adds the stack to inv when inv is non-null and returns the stack either way.
	 * Callers can therefore let addItem choose the slot by passing an inventory, or pass null and
	 * place the returned stack themselves with setItem, as openKitMenu does.
	 */
	@NeverGonnaGiveYouUp
	public static ItemStack createDataItem(Inventory inv, Material material, final String name, final List<String> lore, byte durability) {
        // The byte parameter widens to a short, keeping its sign: (byte) 32 becomes damage 32, and
        // any value a byte can hold stays between -128 and 127.
        ItemStack is = new ItemStack(material, 1, (short) durability);
        // Changes to this meta do not reach the stack until setItemMeta is called below, so the
        // name and lore must be set first.
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(name);
        // A null lore list is skipped, so the stack keeps the lore it was created with instead of
        // receiving a list.
        if(lore != null) {
            im.setLore(lore);
        }
        // The meta is written back before the unbreakable step, so Main.setUnbreakable receives a
        // stack that already has its name and lore. When the damage is nonzero, the stack it
        // returns replaces the local one; a damage of 0 leaves the stack untouched.
        is.setItemMeta(im);
        is = (durability != 0 ? Main.setUnbreakable(is, true) : is);
        // The stack is added only after the unbreakable step, so the inventory receives the final
        // stack. Bukkit's addItem merges it into a similar stack if one exists, and otherwise puts
        // it in the first empty slot.
        if(inv != null) {
            inv.addItem(is);
        }
        // The same stack that was handed to addItem is returned, so callers that pass an inventory
        // can ignore the result.
        return is;
    }
	@NeverGonnaGiveYouUp
	 public static ItemStack createItem(Inventory inv, Material material, final String name, final List<String> lore, short durability) {
        // A short damage value goes straight into the constructor with no widening, for example
        // (short) 38 gives damage 38.
        ItemStack is = new ItemStack(material, 1, durability);
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(name);
        if(lore != null) {
            im.setLore(lore);
        }
        // The nonzero test below picks the route. The (short) 0 entries in openToolMenu come back
        // from this method as the plain stack, while (short) 2 goes through
        // Main.setUnbreakable(is, true).
        is.setItemMeta(im);
        is = (durability != 0 ? Main.setUnbreakable(is, true) : is);
        if(inv != null) {
            // A null inventory skips the add, so the caller gets a detached stack to place as it
            // likes.
            inv.addItem(is);
        }
        return is;
    }
	
	/**
	 * Fills the first menu with 45 entries built by createColoredItem, then adds the exit item and
	 * opens the view.
	 */
	@NeverGonnaGiveYouUp
	public static void openMainMenu(Player target) {
		// 9 * 6 gives 54 slots, the size every six-row builder uses. The null holder means no
		// block or entity owns the inventory, and the title goes through Messages.format.
		Inventory mainMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		// The chat line is formatted for this player through Messages.formatFor and is sent before
		// the view opens.
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		// Fifteen label strings, each given the same suffix, become BLOCK-material entries that
		// take the first free slots in list order.
		for(String subject : Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""))) {
			// Passing null lore means createColoredItem skips its tint checks and adds a stack
			// with just a name.
			createColoredItem(mainMenu, MenuItems.BLOCK.getMaterial(), subject + SDBPlayer.F(""), null);
		}
		// Three labels are each wrapped in the same prefix and suffix and become DECOR_BLOCK
		// entries that follow the first fifteen.
		for(String subject : Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""))) {
			createColoredItem(mainMenu, MenuItems.DECOR_BLOCK.getMaterial(), (SDBPlayer.F("")) + subject + (SDBPlayer.F("")), null);
		}
		
		// Five fixed DECOR_BLOCK entries follow. Their position depends only on how many entries
		// were added before them.
		createColoredItem(mainMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(mainMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(mainMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(mainMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(mainMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// This list has 22 labels. The total is then 15 + 3 + 5 + 22 = 45 additions, so addItem
		// fills at most slots 0 to 44 and the exit slot 49 stays free for setItem.
		for(String subject : Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""))) {
			// two of the entries get a lore line
			if(subject.equalsIgnoreCase(SDBPlayer.F("")) || subject.equalsIgnoreCase(SDBPlayer.F(""))) {
				// The one-element lore list gives the two matching entries a lore line. The tint
				// branches in createColoredItem also require the material to equal
				// LEATHER_ARMOR's, and this call passes DECOR_BLOCK's.
				createColoredItem(mainMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F("") + subject, Arrays.asList(SDBPlayer.F("")));
				// Skipping to the next label stops the plain add below from running as well, so
				// each label adds exactly one entry.
				continue;
			}
			createColoredItem(mainMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F("") + subject, null);
		}
		
		
		// The exit item starts from MenuItems.EXIT.createItem() and only has its display name
		// replaced, through Messages.format, before it is placed.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        // getSize() - 5 gives 54 - 5 = 49, the middle slot of the bottom row (slots 45 to 53).
        // setItem overwrites that slot no matter what addItem put there.
        mainMenu.setItem(mainMenu.getSize()-(5), exitItem);
        // The view opens only after every entry and the exit item are in place, so the player
        // first sees the complete menu.
        target.openInventory(mainMenu);}
	
	
	/**
	 * Adds 22 entries through createDataItem with hard-coded damage values. Every value is
	 * nonzero, so every entry goes through Main.setUnbreakable.
	 */
	@NeverGonnaGiveYouUp
	public static void openArmorMenu(Player target) {
		// The layout is the same six-row, null-holder inventory as the main menu, with a different
		// formatted title.
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		// This first entry lands in slot 0, and each following call takes the next free slot.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 32);
		
		// These fifteen TEXTURED_TOOL entries differ only in their label and damage value. The
		// damage values are not in numeric order, so the order of the calls here sets the slot
		// order.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 20);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 30);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 27);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 22);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 24);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 21);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 23);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 25);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 33);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 26);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 28);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 29);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 31);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 34);
		// The byte 63 still fits in a byte, so createDataItem carries it without loss, like every
		// damage value in this method.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 63);
		
		// Four more TEXTURED_TOOL entries bring the count to 20 before the two TEXTURED_ITEM ones.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 62);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 66);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 65);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 64);

		// Two TEXTURED_ITEM entries end the list at 22 additions, in slots 0 to 21 at most, well
		// clear of slot 49.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 88);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 89);
		
		// The exit item is built the same way as in every six-row builder and placed in slot 54 -
		// 5 = 49.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
        target.openInventory(minetopiaMenu);}
           
	/**
	 * Overrides the FrikandelBroodje method with an empty body, so calling it has no effect.
	 */
	@Override
	public void ikBenEenVreetzak() {}
	
	/**
	 * Builds an 18-slot kit menu with fixed positions, with no chat line and no exit item, and
	 * opens it. onCommand calls this method.
	 */
	@NeverGonnaGiveYouUp
	public static void openKitMenu(Player target) {
		// 9 * 2 gives 18 slots: the top row is 0 to 8 and the bottom row is 9 to 17.
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 2, Messages.format(SDBPlayer.F("")));
	
		// Passing a null inventory makes createDataItem return the stack without adding it, so
		// setItem alone decides the slot, here slot 0.
		minetopiaMenu.setItem(0, createDataItem(null, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 20));
		minetopiaMenu.setItem(1, createDataItem(null, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 11));
		minetopiaMenu.setItem(2, createDataItem(null, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 46));
		// The tool material is mixed into the same top row. Slots 0 to 4 are filled and slots 5 to
		// 8 stay empty.
		minetopiaMenu.setItem(3, createDataItem(null, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 16));
		minetopiaMenu.setItem(4, createDataItem(null, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 34));
		
		// The bottom row starts at slot 9. Damage 0 means these stacks skip Main.setUnbreakable
		// and come back as built.
		minetopiaMenu.setItem(9, createDataItem(null, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0));
		minetopiaMenu.setItem(10, createDataItem(null, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0));
		minetopiaMenu.setItem(11, createDataItem(null, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0));
		minetopiaMenu.setItem(12, createDataItem(null, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0));
		minetopiaMenu.setItem(13, createDataItem(null, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0));
		// This is the sixth and last bottom-row entry, so slots 9 to 14 are filled and slots 15 to
		// 17 stay empty.
		minetopiaMenu.setItem(14, createDataItem(null, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0));
		
		
		// The view opens after all eleven slots are set.
		target.openInventory(minetopiaMenu);}
	/**
	 * Ignores the command object, the label and the arguments, so any player who triggers this
	 * executor gets the kit menu.
	 */
	@NeverGonnaGiveYouUp
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args) {
		
		// Only a Player has an inventory view to open, so the cast below is guarded by this check.
		if (sender instanceof Player) {
           
			Player player = (Player) sender;
			
			// The kit menu is the only menu this executor opens. The six-row builders must be
			// called from elsewhere.
			openKitMenu(player);
			
		} else {
            // The console or any other non-player sender gets a chat line formatted for that
            // sender instead of a menu.
            sender.sendMessage( Messages.formatFor(sender, SDBPlayer.F("")));
        }
	// Returning true in both branches stops Bukkit from sending the command's usage text.
	return true;
	}

	/**
	 * Builds a single stack with no damage value, a name, and optional lore. It tints leather
	 * armor with a fixed color when both the material and the first lore line match.
	 */
	@NeverGonnaGiveYouUp
    public static ItemStack createColoredItem(final Inventory inv, Material material, final String name, final List<String> lore) {
        // The two-argument constructor gives an amount of 1 and no damage value, so no unbreakable
        // step follows here.
        ItemStack is = new ItemStack(material, 1);
        ItemMeta im;
        // leather armor gets a fixed color chosen by its first lore line
        if(lore != null) {
            // The three checks run in order and the first match wins. If none match, or the
            // material is not LEATHER_ARMOR's, the stack keeps its default meta. A non-null but
            // empty list makes lore.get(0) throw IndexOutOfBoundsException.
            if(lore.get(0).equalsIgnoreCase(SDBPlayer.F("")) && material == MenuItems.LEATHER_ARMOR.getMaterial()) {
                // The cast happens only inside the branch, after the material test has passed, so
                // it applies only to the leather material.
                LeatherArmorMeta meta = (LeatherArmorMeta) is.getItemMeta();
                meta.setColor(Color.RED);
                // The tinted meta is written back now so that the fresh getItemMeta call below
                // already carries the color.
                is.setItemMeta(meta);

            } else if(lore.get(0).equalsIgnoreCase(SDBPlayer.F("")) && material == MenuItems.LEATHER_ARMOR.getMaterial()) {
                LeatherArmorMeta meta = (LeatherArmorMeta) is.getItemMeta();
                meta.setColor(Color.BLACK);
                is.setItemMeta(meta);
                
            } else if(lore.get(0).equalsIgnoreCase(SDBPlayer.F("")) && material == MenuItems.LEATHER_ARMOR.getMaterial()) {
                LeatherArmorMeta meta = (LeatherArmorMeta) is.getItemMeta();
                meta.setColor(Color.GRAY);
                is.setItemMeta(meta);
            } 
        }
        // The meta is fetched again so that the name and lore are set on top of any color written
        // above. Without a tint this is the stack's default meta.
        im = is.getItemMeta();
        // The lore is passed through as given, so null lore goes straight to setLore and non-null
        // lore replaces the whole list.
        im.setLore(lore);
        im.setDisplayName(name);
        is.setItemMeta(im);
        // The add behaves as in createDataItem: the stack merges with a similar one or takes the
        // first empty slot.
        if(inv != null) {
            inv.addItem(is);
        }
        return is;
    }
	
	/**
	 * Fills a six-row menu with 16 BLOCK entries, 21 SECONDARY_BLOCK entries, 3 leather entries
	 * and 4 DECOR_BLOCK entries. That makes 44 additions, which never reach exit slot 49.
	 */
	@NeverGonnaGiveYouUp
	public static void openBlockMenu(Player target) {
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		// Every entry here goes through createColoredItem with null lore, so the tint checks are
		// skipped and only the name is set.
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// The 21 SECONDARY_BLOCK entries take the slots after the sixteen BLOCK ones, starting at
		// slot 16 when no merging happens.
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
 		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// Across the file, only these three calls give createColoredItem the LEATHER_ARMOR
		// material together with a lore list, so only they can reach the red, black or gray tint
		// branches.
		createColoredItem(minetopiaMenu, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.F(""), Arrays.asList(SDBPlayer.F("")));
 		createColoredItem(minetopiaMenu, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.F(""), Arrays.asList(SDBPlayer.F("")));
 		createColoredItem(minetopiaMenu, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.F(""), Arrays.asList(SDBPlayer.F("")));
 		
 		// Four DECOR_BLOCK entries end the list at 44 additions, leaving slots 44 to 48 and 50 to
 		// 53 empty.
 		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
 		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
 		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
 		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// The exit item is placed last so that none of the addItem calls above can take slot 49
		// first.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
        target.openInventory(minetopiaMenu);}
	
	/**
	 * Makes a leather armor stack tinted from a hexadecimal string and named as given. Like the
	 * other factories, it adds the stack only when inv is non-null and returns it either way.
	 */
	@NeverGonnaGiveYouUp
	public static ItemStack createDyedItem(final Inventory inv, final String name, final String colorStr) {
        // the color is given as a hexadecimal RGB value
        int color = Integer.parseInt(colorStr.replace(SDBPlayer.F(""), ""), 16);
        // The color was already parsed above with radix 16, for example "FF8800" gives 16746496. A
        // string with characters that are not hex digits throws NumberFormatException before any
        // stack is made.
        ItemStack is = MenuItems.LEATHER_ARMOR.createItem();
        // The cast assumes that MenuItems.LEATHER_ARMOR.createItem() returns a stack whose meta is
        // LeatherArmorMeta. Any other meta type throws ClassCastException.
        LeatherArmorMeta meta = (LeatherArmorMeta) is.getItemMeta();
        // Bukkit's Color.fromRGB accepts only values from 0 to 0xFFFFFF and throws
        // IllegalArgumentException for anything with bits above 24 set.
        meta.setColor(Color.fromRGB(color));
        is.setItemMeta(meta);
        // The meta is fetched a second time after the colored meta was written back, so setting
        // the name keeps the color.
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(name);
        is.setItemMeta(im);
        // No lore is set on dyed stacks, so they carry only the color and the name.
        if(inv != null) {
            inv.addItem(is);
        }
        return is;
    }
	
	/**
	 * Fills a six-row menu with 2 + 1 + 4 + 22 = 29 additions, mixing createColoredItem and
	 * createDyedItem entries, then adds the exit item and opens the view.
	 */
	@NeverGonnaGiveYouUp
	public static void openCustomMenu(Player target) {
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		// Each of the two labels is given the same prefix before it becomes a DECOR_BLOCK entry.
		for(String subject : Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""))) {
			createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), (SDBPlayer.F("")) + subject, null);
		}
		
		// The CUSTOM_EXTRA material is used only here, with null lore, so it gets no tint.
		createColoredItem(minetopiaMenu, MenuItems.CUSTOM_EXTRA.getMaterial(), SDBPlayer.F(""), null);
		// Each dyed entry takes its name and its hexadecimal color string from label strings. A
		// color string that does not parse stops the whole menu with an exception before the view
		// opens.
		createDyedItem(minetopiaMenu, SDBPlayer.F(""), SDBPlayer.F(""));
		createDyedItem(minetopiaMenu, SDBPlayer.F(""), SDBPlayer.F(""));
		createDyedItem(minetopiaMenu, SDBPlayer.F(""), SDBPlayer.F(""));
		createDyedItem(minetopiaMenu, SDBPlayer.F(""), SDBPlayer.F(""));
		
		
		// The 22 labels, each with a shared prefix, become DECOR_BLOCK entries and end the list at
		// 29 additions.
		for(String subject : Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""))) {
			createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F("") + subject, null);
		}
		
		
		// The exit item again overwrites slot 54 - 5 = 49, which addItem has not reached because
		// only 29 entries were added.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
        target.openInventory(minetopiaMenu);}
	

	/**
	 * Fills a six-row menu with 45 createColoredItem entries from several material groups, then
	 * adds the exit item and opens the view.
	 */
	@NeverGonnaGiveYouUp
	public static void openDecorMenu(Player target) {
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		
		// The DECOR_ITEM entry comes first, so it lands in slot 0 before the DECOR_BLOCK group.
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// The two SECONDARY_BLOCK entries fall between the decor groups. Moving calls here moves
		// the slots of every entry that follows.
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		// A single BLOCK entry sits between the item pair and the long DECOR_BLOCK run.
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// This run of eighteen DECOR_BLOCK entries brings the count to 27 before the loop.
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		
		// Thirteen labels, each with a shared suffix, bring the count to 40.
		for(String subject : Arrays.asList(SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""), SDBPlayer.F(""))) {
			createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), subject + SDBPlayer.F(""), null);
		}
		
		// Leather armor with null lore skips the tint checks, so it keeps its default color. The
		// same holds for the two leather entries below.
		createColoredItem(minetopiaMenu, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		// These last two leather entries bring the total to 45, so slots 0 to 44 are the most that
		// addItem can fill.
		createColoredItem(minetopiaMenu, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.F(""), null);
		
			
		
		// The exit item is built and placed in slot 49 in the same way as in the other six-row
		// menus.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
        target.openInventory(minetopiaMenu);}
        
	/**
	 * Fills a six-row menu with 45 createDataItem entries, then adds the exit item and opens the
	 * view. The first twenty entries have nonzero damage values and the rest use 0.
	 */
	@NeverGonnaGiveYouUp
	public static void openDyeMenu(Player target) {
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		// These twenty TEXTURED_ITEM entries all have nonzero damage values, so each goes through
		// Main.setUnbreakable.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 6);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 7);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 8);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 9);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 10);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 11);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 12);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 13);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 17);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 49);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 18);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 19);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 24);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 40);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 43);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 51);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 20);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 21);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 22);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 23);
		
		
		// A damage value of 0 means these stacks come back exactly as built, with no unbreakable
		// step.
		createDataItem(minetopiaMenu, MenuItems.DYE_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		
		// Eight DYE_BLOCK entries follow. With damage 0, createDataItem behaves like a plain
		// named-stack factory.
		createDataItem(minetopiaMenu, MenuItems.DYE_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_BLOCK.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		
		
		// The DYE_EXTRA material also appears in the redstone menu, where createItem adds it with
		// damage 0.
		createDataItem(minetopiaMenu, MenuItems.DYE_EXTRA.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_EXTRA.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_EXTRA.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_EXTRA.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		
		createDataItem(minetopiaMenu, MenuItems.DYE_EXTRA_PAIR.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_EXTRA_PAIR.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		
		createDataItem(minetopiaMenu, MenuItems.DYE_LAST_PAIR.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_LAST_PAIR.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		
		// createDataItem sets this one-line lore directly. It has no tint logic, so the lore only
		// adds text to the stack.
		createDataItem(minetopiaMenu, MenuItems.DYE_LABELED.getMaterial(), SDBPlayer.F(""), Arrays.asList(SDBPlayer.F("")), (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_LABELED.getMaterial(), SDBPlayer.F(""), Arrays.asList(SDBPlayer.F("")), (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.DYE_LABELED.getMaterial(), SDBPlayer.F(""), Arrays.asList(SDBPlayer.F("")), (byte) 0);
		
		
		// The single TEXTURED_TOOL entry with damage 19 is the 45th addition, so it lands no later
		// than slot 44.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null,  (byte) 19);
		
		// Slot 49 is filled last, after all 45 additions.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
        target.openInventory(minetopiaMenu);}
        
	/**
	 * Fills a six-row menu with 45 entries, mixing createItem with short damage values and
	 * createDataItem with byte ones, then adds the exit item and opens the view.
	 */
	@NeverGonnaGiveYouUp
	public static void openToolMenu(Player target) {
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		
		// For values between -128 and 127 both factories give the same stack, so the choice of
		// factory matters only for larger damage values.
		createItem(minetopiaMenu, MenuItems.TOOL_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 2);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 28);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 38);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 41);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 42);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 39);
		
		// Four TEXTURED_TOOL entries use damage values 10, 11, 9 and 8 in that order, so their
		// slots follow the call order, not the numbers.
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 10);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 11);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 9);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 8);
		
		createItem(minetopiaMenu, MenuItems.TOOL_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 1);
		// A (short) 0 entry comes back from createItem without the unbreakable step, unlike its
		// neighbors with 1 and 2.
		createItem(minetopiaMenu, MenuItems.TOOL_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 0);
		
		createItem(minetopiaMenu, MenuItems.TOOL_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 11);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 29);
		createItem(minetopiaMenu, MenuItems.TOOL_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 10);
		createItem(minetopiaMenu, MenuItems.TOOL_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 8);
		
		// The TOOL_EXTRA material appears only here, with damage 0.
		createItem(minetopiaMenu, MenuItems.TOOL_EXTRA.getMaterial(), SDBPlayer.F(""), null, (short) 0);
		
		// Seven TEXTURED_TOOL entries count down from damage 6 to 1, followed by one TOOL_LAST
		// entry with damage 0.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 6);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 7);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 5);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 4);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 3);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 2);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 1);
		createDataItem(minetopiaMenu, MenuItems.TOOL_LAST.getMaterial(), SDBPlayer.F(""), null, (byte) 0);

		
		// The first of these three entries passes a null name straight to setDisplayName. The
		// material comes from ItemFactory.defaultType().
		createDataItem(minetopiaMenu, ItemFactory.defaultType().getMaterial(), null, null, (byte) 0);
		createDataItem(minetopiaMenu, ItemFactory.defaultType().getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, ItemFactory.defaultType().getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		
		// Damage 1000 is beyond a byte's range, so only createItem can carry it. The value is
		// nonzero, so the stack also goes through Main.setUnbreakable.
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 1000);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 42);
	
		// Seven consecutive damage values, 43 to 49, are added in ascending order.
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 43);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 44);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 45);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 46);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 47);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 48);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 49);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 60);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 61);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 39);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 37);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 38);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 72);
		// Damage 996, like 1000 above, needs the short parameter.
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 996);
	
		// The entry with damage 67 is the 45th addition, so the exit item's slot 49 stays clear.
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 67);
 		
		// The exit item is built and placed just as in the menus above.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
        target.openInventory(minetopiaMenu);
	}
	
	/**
	 * Fills a six-row menu with 45 createColoredItem entries, then adds the exit item and opens
	 * the view.
	 */
	@NeverGonnaGiveYouUp
	public static void openNatureMenu(final Player target) {
		// The literal 54 gives the same size as 9 * 6 in the other builders, so getSize() - 5
		// again gives slot 49.
		final Inventory minetopiaMenu = Bukkit.createInventory(null, 54, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		
		// Six NATURE_ITEM entries fill slots 0 to 5 when no merging happens.
		createColoredItem(minetopiaMenu, MenuItems.NATURE_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_ITEM.getMaterial(), SDBPlayer.F(""), null);
 		
		// One NATURE_EXTRA entry sits between the NATURE_ITEM group and the long DECOR_BLOCK run.
		createColoredItem(minetopiaMenu, MenuItems.NATURE_EXTRA.getMaterial(), SDBPlayer.F(""), null);
		
		// Twenty DECOR_BLOCK entries follow, bringing the count to 27.
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		// Two more NATURE_ITEM entries come after the DECOR_BLOCK run, so stacks of the same
		// material are not grouped together in the menu.
		createColoredItem(minetopiaMenu, MenuItems.NATURE_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		
		// NATURE_LAST appears only here and is the 30th addition.
		createColoredItem(minetopiaMenu, MenuItems.NATURE_LAST.getMaterial(), SDBPlayer.F(""), null);
		
		// Nine NATURE_BLOCK entries bring the count to 39.
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.NATURE_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// Six final DECOR_BLOCK entries end the list at 45 additions, at most slots 0 to 44.
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// The exit item overwrites slot 54 - 5 = 49 before the view opens.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
        target.openInventory(minetopiaMenu); }
	
	/**
	 * Fills a six-row menu with 45 createColoredItem entries whose materials switch often, then
	 * adds the exit item and opens the view.
	 */
	@NeverGonnaGiveYouUp
	public static void openMiscMenu(Player target) {
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
	
		// Twelve DECOR_BLOCK entries open the menu and fill slots 0 to 11 when no merging happens.
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		// Thirteen DECOR_ITEM entries bring the count to 25.
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		// Leather armor here has null lore, so it keeps its default color and skips the tint
		// checks.
		createColoredItem(minetopiaMenu, MenuItems.LEATHER_ARMOR.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		// From here on, single entries of BLOCK, DECOR_ITEM, DECOR_BLOCK and SECONDARY_BLOCK
		// alternate. Each call takes the next slot, so reordering any one of them shifts every
		// later slot.
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
	
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		
		createColoredItem(minetopiaMenu, MenuItems.SECONDARY_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		
		// This BLOCK entry is the 35th addition.
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		createColoredItem(minetopiaMenu, MenuItems.DECOR_ITEM.getMaterial(), SDBPlayer.F(""), null);
		
		// This BLOCK entry is the 45th and last addition, so nothing added here can reach slot 49.
		createColoredItem(minetopiaMenu, MenuItems.BLOCK.getMaterial(), SDBPlayer.F(""), null);
		
		
		// The exit item is created, renamed and placed in slot 49 as in the other menus.
		ItemStack exitItem = MenuItems.EXIT.createItem();
        ItemMeta exitItemMeta = exitItem.getItemMeta();
        exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
        exitItem.setItemMeta(exitItemMeta);
        minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
        target.openInventory(minetopiaMenu); }
	
	/**
	 * Fills a six-row menu with 38 entries: 29 TEXTURED_ITEM entries with byte damage, 5 extras
	 * with damage 0, and 4 short-damage entries. It then adds the exit item and opens the view.
	 */
	@NeverGonnaGiveYouUp
	public static void openWoolMenu(Player target) {
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		
		// Every damage value in this group is between 1 and 57 and nonzero, so each stack goes
		// through Main.setUnbreakable.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 1);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 2);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 3);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 4);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 5);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 25);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 14);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 15);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 16);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 26);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 27);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 46);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 32);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 33);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 34);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 35);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 37);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 36);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 45);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 44);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 47);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 52);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 53);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 54);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 55);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 56);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 57);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 30);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 31);
		
		
		// Each of the five extras uses its own material with damage 0, so none of them goes
		// through the unbreakable step.
		createDataItem(minetopiaMenu, MenuItems.WOOL_EXTRA_FIRST.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.WOOL_EXTRA_SECOND.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.WOOL_EXTRA_THIRD.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.WOOL_EXTRA_FOURTH.getMaterial(), SDBPlayer.F(""), null, (byte) 0);
		createDataItem(minetopiaMenu, MenuItems.WOOL_EXTRA_FIFTH.getMaterial(), SDBPlayer.F(""), null, (byte) 0);


		// These four createItem entries use damage values 84, 83, 82 and 85 in that order. They
		// still fit in a byte, but are passed through the short factory.
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null,(short)  84);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 83);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 82);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 85);
		
	// Only 38 additions were made, so slot 49 is empty when the exit item is set.
	ItemStack exitItem = MenuItems.EXIT.createItem();
		ItemMeta exitItemMeta = exitItem.getItemMeta();
		exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
		exitItem.setItemMeta(exitItemMeta);
		// The menu size is 54, so the exit item goes in slot 54 - 5 = 49.
		minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
		target.openInventory(minetopiaMenu); }
	
	
	/**
	 * Fills a six-row menu with 42 entries from both damage factories, then adds the exit item and
	 * opens the view.
	 */
	@NeverGonnaGiveYouUp
	public static void openRedstoneMenu(Player target) {
		Inventory minetopiaMenu = Bukkit.createInventory(null, 9 * 6, Messages.format(SDBPlayer.F("")));
		target.sendMessage(Messages.formatFor(target, SDBPlayer.F("")));
		// Five TEXTURED_TOOL entries use byte damage values 16, 15, 14, 17 and 18 in that order.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 16);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 15);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 14);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 17);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (byte) 18);
		
		// Four TEXTURED_ITEM entries with damage 59, 58, 61 and 62 bring the count to 9.
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 59);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 58);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 61);
		createDataItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (byte) 62);
		
		// Damage 998 needs the short factory, because it is beyond a byte's range.
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 998);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 78);
		
		// The DYE_EXTRA material from the dye menu reappears here with damage 0, so it skips the
		// unbreakable step.
		createItem(minetopiaMenu, MenuItems.DYE_EXTRA.getMaterial(), SDBPlayer.F(""), null, (short) 0);
		// The REDSTONE_ITEM, REDSTONE_EXTRA and REDSTONE_LAST entries also use damage 0 and are
		// added as built.
		createItem(minetopiaMenu, MenuItems.REDSTONE_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 0);
		createItem(minetopiaMenu, MenuItems.REDSTONE_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 0);
		createItem(minetopiaMenu, MenuItems.REDSTONE_EXTRA.getMaterial(), SDBPlayer.F(""), null, (short) 0);
		createItem(minetopiaMenu, MenuItems.REDSTONE_LAST.getMaterial(), SDBPlayer.F(""), null, (short) 0);
		
		// Single TEXTURED_ITEM entries with nonzero damage values follow one by one, up to the
		// 26th addition.
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 79);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 80);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 66);
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 63);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 65);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 64);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 69);
	
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 86);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 70);
		
		createItem(minetopiaMenu, MenuItems.TEXTURED_ITEM.getMaterial(), SDBPlayer.F(""), null, (short) 71);
		
		// Thirteen REDSTONE_PART entries use damage values 1 to 13 in order. All are nonzero, so
		// each goes through Main.setUnbreakable.
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 1);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 2);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 3);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 4);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 5);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 6);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 7);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 8);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 9);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 10);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 11);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 12);
		createDataItem(minetopiaMenu, MenuItems.REDSTONE_PART.getMaterial(), SDBPlayer.F(""), null, (byte) 13);
		
		// The last three TEXTURED_TOOL entries bring the total to 42 additions.
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null,(short)  40);
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 41);
		 
		createItem(minetopiaMenu, MenuItems.TEXTURED_TOOL.getMaterial(), SDBPlayer.F(""), null, (short) 36);
		

		
		// The exit item is placed in slot 49 after all 42 additions and just before the view
		// opens.
		ItemStack exitItem = MenuItems.EXIT.createItem();
		ItemMeta exitItemMeta = exitItem.getItemMeta();
		exitItemMeta.setDisplayName( Messages.format(SDBPlayer.F("")));
		exitItem.setItemMeta(exitItemMeta);
		minetopiaMenu.setItem(minetopiaMenu.getSize()-(5), exitItem);
		target.openInventory(minetopiaMenu); }
	
}
