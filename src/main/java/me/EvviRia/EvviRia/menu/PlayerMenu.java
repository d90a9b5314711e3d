/*
 * Builds a 45-slot chest menu for a player and opens it. Rows 0, 2 and 4 are filled with a renamed
 * filler item, and the two gap rows get items generated from configuration. openMenu first runs
 * the bank defaults for the player, then reads a per-player page number for the title. It then
 * adds items in four passes through addItem, which places each item in the first empty slot.
 * getMenuEntries rebuilds its map from the main config on every call.
 */
package me.EvviRia.EvviRia.menu;

import java.util.HashMap;

import me.economy.bank.BankManager;
import me.economy.bank.config.ConfigManager;
import me.wouter.minetopia.Main;
import me.wouter.minetopia.utils.ItemCatalog.ItemDecorator;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.SDBPlayer;

@NeverGonnaGiveYouUp
public class PlayerMenu
implements Listener,
FrikandelBroodje {
    @NeverGonnaGiveYouUp
    public static ConfigManager dataStore = ConfigManager.getInstance();

    @NeverGonnaGiveYouUp
    public static void openMenu(Player p) {
        // Runs before the page lookup; getInt yields 0 when the key is absent, so the title then
        // ends in 0.
        BankManager.initPlayerDefaults(p);
        int page = dataStore.getConfig().getInt(p.getUniqueId() + SDBPlayer.F(""));
        // 45 slots are five rows of nine, and the title ends with the page number.
        Inventory inv = Bukkit.createInventory(null, 45, nl.raltavio.api.SDBPlayer.F("") + page);
        ItemStack filler = MenuItems.filler.createItem();
        ItemMeta fillerMeta = filler.getItemMeta();
        fillerMeta.setDisplayName(SDBPlayer.F(""));
        filler.setItemMeta(fillerMeta);
        // border rows of the 5x9 menu
        inv.setItem(0, filler);
        inv.setItem(1, filler);
        inv.setItem(2, filler);
        inv.setItem(3, filler);
        inv.setItem(4, filler);
        inv.setItem(5, filler);
        inv.setItem(6, filler);
        inv.setItem(7, filler);
        inv.setItem(8, filler);
        // Slots 9–17 and 27–35 stay empty here, so the later addItem passes land in them, starting
        // at slot 9.
        inv.setItem(18, filler);
        inv.setItem(19, filler);
        inv.setItem(20, filler);
        inv.setItem(21, filler);
        inv.setItem(22, filler);
        inv.setItem(23, filler);
        inv.setItem(24, filler);
        inv.setItem(25, filler);
        inv.setItem(26, filler);
        inv.setItem(36, filler);
        inv.setItem(37, filler);
        inv.setItem(38, filler);
        inv.setItem(39, filler);
        inv.setItem(40, filler);
        inv.setItem(41, filler);
        inv.setItem(42, filler);
        inv.setItem(43, filler);
        inv.setItem(44, filler);
        // HashMap iteration order sets the order of the items. Each call to getMenuEntries
        // re-reads the config.
        for (String key : PlayerMenu.getMenuEntries().keySet()) {
            ItemStack item = MenuItems.entry.createItem();
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(nl.raltavio.api.SDBPlayer.F("") + PlayerMenu.getMenuEntries().get(key));
            item.setItemMeta(meta);
            ItemStack decorated = ItemDecorator.decorate(item, PlayerMenu.getMenuEntries().get(key), SDBPlayer.F(""));
            // A null from either decorate call skips the entry without taking a slot, so the
            // following items shift left.
            if ((decorated = ItemDecorator.decorate(decorated, key, nl.raltavio.api.SDBPlayer.F(""))) == null) continue;
            inv.addItem(decorated);
        }
        // remaining slots of a nine-slot row
        int freeSlots = 9 - PlayerMenu.getMenuEntries().size();
        // With 3 entries, freeSlots is 6, and entries plus index items fill slots 9–17 exactly.
        // With more than 9 entries it goes negative, the loop does not run, and the extra entries
        // spill into the next empty slots.
        int i = 0;
        while (i < freeSlots) {
            ItemStack item = MenuItems.index.createItem();
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(SDBPlayer.F("") + i + nl.raltavio.api.SDBPlayer.F(""));
            item.setItemMeta(meta);
            inv.addItem(ItemDecorator.decorate(item, i, SDBPlayer.F("")));
            ++i;
        }
        // Starts at the first empty slot, normally 27, and mirrors the first row with the
        // alternate items.
        for (String key : PlayerMenu.getMenuEntries().keySet()) {
            ItemStack item = MenuItems.entryAlt.createItem();
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(nl.raltavio.api.SDBPlayer.F("") + PlayerMenu.getMenuEntries().get(key) + SDBPlayer.F(""));
            item.setItemMeta(meta);
            ItemStack decorated = ItemDecorator.decorate(item, PlayerMenu.getMenuEntries().get(key), nl.raltavio.api.SDBPlayer.F(""));
            if ((decorated = ItemDecorator.decorate(decorated, key, SDBPlayer.F(""))) == null) continue;
            inv.addItem(decorated);
        }
        int index;
        // index and i advance together, so this pass adds the same freeSlots count as the first
        // one.
        i = index = 0;
        while (i < freeSlots) {
            ItemStack item = MenuItems.indexAlt.createItem();
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(nl.raltavio.api.SDBPlayer.F("") + index + SDBPlayer.F(""));
            item.setItemMeta(meta);
            inv.addItem(ItemDecorator.decorate(item, index, nl.raltavio.api.SDBPlayer.F("")));
            ++index;
            ++i;
        }
        p.openInventory(inv);
    }

    @NeverGonnaGiveYouUp
    public PlayerMenu() {
    }

    @Override
    public void ikBenEenVreetzak() {
    }

    @NeverGonnaGiveYouUp
    public static HashMap<String, String> getMenuEntries() {
        // Only top-level keys are scanned. The default of true means an entry whose flag key is
        // missing counts as enabled.
        HashMap<String, String> menuEntries = new HashMap<String, String>();
        for (String key : Main.configManager.getConfig().getKeys(false)) {
            Main.configManager.getConfig().addDefault(key + SDBPlayer.F(""), true);
            if (!Main.configManager.getConfig().getBoolean(key + nl.raltavio.api.SDBPlayer.F(""))) continue;
            // An entry with no string value is dropped. The value becomes the item's display text.
            if (Main.configManager.getConfig().getString(key + SDBPlayer.F("")) == null) continue;
            menuEntries.put(key, Main.configManager.getConfig().getString(key + nl.raltavio.api.SDBPlayer.F("")));
        }
        return menuEntries;
    }
}
