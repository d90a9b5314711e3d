/*
 * Static helpers that build a three-row, 27-slot menu with two choice items and open it for a
 * player. firstOption goes in slot 10 and secondOption in slot 16, each named and described
 * through per-player Messages lookups. Every opener creates a fresh inventory whose ObjectHolder
 * carries a string key. The three methods that take a MinetopiaVersion append version.toString()
 * to that key, while openMenu and openDefaultMenu pass the key alone. The opener methods read and
 * write no fields, so they can be called in any order.
 */
package me.wouter.minetopia.armorstandmenu;

import java.util.HashMap;
import java.util.UUID;

import me.wouter.minetopia.utils.ItemCatalog.ItemBuilder;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;
import me.wouter.minetopia.utils.config.Messages;
import me.wouter.minetopia.utils.holder.ObjectHolder;

import nl.kingdev.cnr.NoObf;
import nl.raltavio.api.enums.MinetopiaVersion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import wouter.is.cool.SDBPlayer;

@NoObf
public class VersionMenu {

    public static HashMap<UUID, MinetopiaVersion> versionsByPlayer = new HashMap<>();

    public static void openVersionMenu(Player p, MinetopiaVersion version) {
        // The version's toString is appended to the holder string, so menus opened for different
        // versions carry different holder keys. A null version would throw here, before anything
        // is shown.
        Inventory inv = Bukkit.createInventory(new ObjectHolder(SDBPlayer.F("") + version.toString()), 27, Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F("")));
        // Slot 10 is in the middle row, second from the left, since that row covers slots 9 to 17.
        // Slot 16 is second from the right, and the rest of the inventory stays empty.
        inv.setItem(10, new ItemBuilder(MenuItems.firstOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        inv.setItem(16, new ItemBuilder(MenuItems.secondOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        p.openInventory(inv);
    }

    /**
     * Uses the same layout as openVersionMenu, but with no version in the holder string, so no
     * MinetopiaVersion is needed.
     */
    public static void openMenu(Player p) {
        Inventory inv = Bukkit.createInventory(new ObjectHolder(SDBPlayer.F("")), 27, Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F("")));
        inv.setItem(10, new ItemBuilder(MenuItems.firstOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        inv.setItem(16, new ItemBuilder(MenuItems.secondOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        p.openInventory(inv);
    }

    public static void openVersionMenuMt3Aware(Player p, MinetopiaVersion version) {
        Inventory inv = Bukkit.createInventory(new ObjectHolder(SDBPlayer.F("") + version.toString()), 27, Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F("")));
        // Only the slot 10 item goes through this check, with MT3_0 taking the first branch and
        // every other version the else branch. Slot 16 is built the same way for all versions.
        if (version == MinetopiaVersion.MT3_0) {
            inv.setItem(10, new ItemBuilder(MenuItems.firstOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        } else
            inv.setItem(10, new ItemBuilder(MenuItems.firstOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        inv.setItem(16, new ItemBuilder(MenuItems.secondOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        // As in the other openers, the inventory is opened only after both option slots are
        // filled.
        p.openInventory(inv);
    }

    /**
     * Builds the version-free layout as openMenu does. Each call creates a new Inventory, so
     * nothing placed in an earlier menu carries over.
     */
    public static void openDefaultMenu(Player p) {
        Inventory inv = Bukkit.createInventory(new ObjectHolder(SDBPlayer.F("")), 27, Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F("")));
        inv.setItem(10, new ItemBuilder(MenuItems.firstOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        inv.setItem(16, new ItemBuilder(MenuItems.secondOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        p.openInventory(inv);
    }

    /**
     * Builds the same holder key and items as openVersionMenu for the given version, without the
     * MT3_0 branch found in openVersionMenuMt3Aware.
     */
    public static void openVersionMenuSimple(Player p, MinetopiaVersion version) {
        Inventory inv = Bukkit.createInventory(new ObjectHolder(SDBPlayer.F("") + version.toString()), 27, Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F("")));
        inv.setItem(10, new ItemBuilder(MenuItems.firstOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        inv.setItem(16, new ItemBuilder(MenuItems.secondOption).setName(Messages.getMessage(p, SDBPlayer.F(""))).setLore(Messages.getMessage(p, nl.raltavio.api.SDBPlayer.F(""))).build());
        p.openInventory(inv);
    }
}
