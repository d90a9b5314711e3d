/*
 * Builds a single-row, nine-slot menu and opens it for the given player as soon as an instance is
 * constructed. Slots 0 and 8 get the filler item from MenuItems. Seven unbreakable items of the
 * EnderChestHolder material, which differ only in their damage value, fill the slots between them.
 * The implemented interface method has an empty body, so all work happens in the constructor.
 */
package me.wouter.minetopia.armorstandmenu;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class FillerMenu implements FrikandelBroodje {

    /**
     * Construction has a side effect: the inventory is opened for p before the constructor
     * returns, so creating the object is enough to show the menu.
     */
    @NeverGonnaGiveYouUp
    public FillerMenu(Player p) {

        // A null holder means the inventory is not tied to any block or entity. The title comes
        // from Messages without a player argument, unlike the per-player lookups in VersionMenu.
        Inventory inv = Bukkit.createInventory(null, 9, Messages.getMessage(SDBPlayer.F("")));
        ItemStack fillerItem = MenuItems.filler.createItem();

        // Each of the seven items is built the same way, with damage value 20 here, then 21
        // through 25, and finally 19 for the seventh. The differing damage values keep the stacks
        // from merging when they are added.
        ItemStack item1 = new ItemStack(MenuItems.EnderChestHolder.getMaterial(), 1, (short) 20);
        // cloned1 refers to the same object as item1, not a copy, so the display name set on item1
        // below is carried by cloned1 as well.
        ItemStack cloned1 = item1;
        ItemMeta itemMeta1 = item1.getItemMeta();
        itemMeta1.setDisplayName(SDBPlayer.F(""));
        item1.setItemMeta(itemMeta1);

        // The stack returned by Main.setUnbreakable replaces cloned1, and that returned stack is
        // what goes into the menu.
        cloned1 = Main.setUnbreakable(cloned1, true);

        ItemStack item2 = new ItemStack(MenuItems.EnderChestHolder.getMaterial(), 1, (short) 21);
        ItemStack cloned2 = item2;
        ItemMeta itemMeta2 = item2.getItemMeta();
        itemMeta2.setDisplayName(SDBPlayer.F(""));
        item2.setItemMeta(itemMeta2);

        cloned2 = Main.setUnbreakable(cloned2, true);

        ItemStack item3 = new ItemStack(MenuItems.EnderChestHolder.getMaterial(), 1, (short) 22);
        ItemStack cloned3 = item3;
        ItemMeta itemMeta3 = item3.getItemMeta();
        itemMeta3.setDisplayName(SDBPlayer.F(""));
        item3.setItemMeta(itemMeta3);

        cloned3 = Main.setUnbreakable(cloned3, true);

        ItemStack item4 = new ItemStack(MenuItems.EnderChestHolder.getMaterial(), 1, (short) 23);
        ItemStack cloned4 = item4;
        ItemMeta itemMeta4 = item4.getItemMeta();
        itemMeta4.setDisplayName(SDBPlayer.F(""));
        item4.setItemMeta(itemMeta4);

        cloned4 = Main.setUnbreakable(cloned4, true);

        ItemStack item5 = new ItemStack(MenuItems.EnderChestHolder.getMaterial(), 1, (short) 24);
        ItemStack cloned5 = item5;
        ItemMeta itemMeta5 = item5.getItemMeta();
        itemMeta5.setDisplayName(SDBPlayer.F(""));
        item5.setItemMeta(itemMeta5);

        cloned5 = Main.setUnbreakable(cloned5, true);

        ItemStack item6 = new ItemStack(MenuItems.EnderChestHolder.getMaterial(), 1, (short) 25);
        ItemStack cloned6 = item6;
        ItemMeta itemMeta6 = item6.getItemMeta();
        itemMeta6.setDisplayName(SDBPlayer.F(""));
        item6.setItemMeta(itemMeta6);

        cloned6 = Main.setUnbreakable(cloned6, true);

        ItemStack item7 = new ItemStack(MenuItems.EnderChestHolder.getMaterial(), 1, (short) 19);
        ItemStack cloned7 = item7;
        ItemMeta itemMeta7 = item7.getItemMeta();
        itemMeta7.setDisplayName(SDBPlayer.F(""));
        item7.setItemMeta(itemMeta7);

        cloned7 = Main.setUnbreakable(cloned7, true);

        // Filler only in the first and last slot
        for (int i = 0; i <= 8; i++) {
            if (i > 0 && i < 8) {
                continue;
            }
            // Setting the filler by index before any addItem call occupies both end slots first,
            // so the added items can only land between them.
            inv.setItem(i, fillerItem);
        }

        // addItem fills the first empty slot each time. With slots 0 and 8 taken, cloned1 (damage
        // 20) lands in slot 1, cloned6 (25) in slot 6 and cloned7 (19) in slot 7, which fills the
        // row exactly.
        inv.addItem(cloned1);
        inv.addItem(cloned2);
        inv.addItem(cloned3);
        inv.addItem(cloned4);
        inv.addItem(cloned5);
        inv.addItem(cloned6);
        inv.addItem(cloned7);

        // The inventory is opened only after every slot is set, so the player sees the complete
        // row.
        p.openInventory(inv);
    }

    /**
     * The interface method is implemented with an empty body.
     */
    @Override
    public void ikBenEenVreetzak() {}
}
