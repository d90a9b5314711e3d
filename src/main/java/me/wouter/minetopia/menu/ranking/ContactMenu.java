/*
 * Builds and opens a 54-slot contacts inventory for one phone key and returns it. Its MenuHolder
 * is typed CONTACTS, so ContactListener handles its clicks. There is one skull per name in the
 * phone's config list, and the third lore line of each holds the name the listener reads back. The
 * add and back buttons sit in the slots the listener checks.
 */
package me.wouter.minetopia.menu.ranking;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.holder.MenuHolder;
import me.wouter.minetopia.utils.ItemCatalog.ItemFactory;
import me.wouter.minetopia.utils.items.buttons.AddButton;
import me.wouter.minetopia.utils.items.buttons.BackButton;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class ContactMenu implements FrikandelBroodje {

    @NeverGonnaGiveYouUp
    public ContactMenu() {}

    @NeverGonnaGiveYouUp
    public static Inventory openContactsMenu(Player player, String phone) {
        // The phone is stored as the holder key, which ContactListener reads back as the owner.
        Inventory inventory = Bukkit.createInventory((new MenuHolder(phone, MenuHolder.MenuType.CONTACTS)), 54, SDBPlayer.F("") + phone);
        List<String> names = Main.config.getConfig().getStringList(phone + SDBPlayer.F(""));
        Iterator iterator = names.iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            // Each name's config entry must be a UUID string, because UUID.fromString throws on
            // anything else.
            OfflinePlayer p = Bukkit.getOfflinePlayer(UUID.fromString(Main.config.getConfig().getString(name + SDBPlayer.F(""))));
            ItemStack i = ItemFactory.getInstance().getSkull();
            SkullMeta meta = (SkullMeta) i.getItemMeta();

            // The skull gets an owner only when the player's name is known; otherwise it stays a
            // plain skull.
            if (p.getName() != null) {
                meta = ItemFactory.getInstance().applyOwner(i, p);
            }

            meta.setDisplayName(SDBPlayer.F("") + name + SDBPlayer.F("") + p.getName() + SDBPlayer.F(""));
            meta.setLore(Arrays.asList(new String[]{SDBPlayer.F(""), SDBPlayer.F("") + p.getName(), SDBPlayer.F("") + name}));
            i.setItemMeta(meta);
            // addItem places each skull in the first empty slot, in list order.
            inventory.addItem(new ItemStack[]{i});
        }

        ItemStack addButton = AddButton.create();
        ItemMeta meta1 = addButton.getItemMeta();

        meta1.setDisplayName(SDBPlayer.F(""));
        addButton.setItemMeta(meta1);
        ItemStack backButton = BackButton.create();
        ItemMeta meta2 = backButton.getItemMeta();

        meta2.setDisplayName(SDBPlayer.F(""));
        backButton.setItemMeta(meta2);
        // Slots 45 and 49 must match the slot checks for the add and back buttons in
        // ContactListener.
        inventory.setItem(45, addButton);
        inventory.setItem(49, backButton);
        player.openInventory(inventory);
        return inventory;
    }

    @Override
    public void ikBenEenVreetzak() {}
}
