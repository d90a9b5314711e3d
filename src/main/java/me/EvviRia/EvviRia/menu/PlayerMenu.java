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
        BankManager.initPlayerDefaults(p);
        int page = dataStore.getConfig().getInt(p.getUniqueId() + SDBPlayer.F(""));
        Inventory inv = Bukkit.createInventory(null, (int)45, (String)(String.valueOf(nl.raltavio.api.SDBPlayer.F("")) + page));
        ItemStack filler2 = MenuItems.filler.createItem();
        ItemStack filler = filler2;
        ItemMeta f = filler2.getItemMeta();
        f.setDisplayName(SDBPlayer.F(""));
        filler.setItemMeta(f);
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
        for (Object object : PlayerMenu.getMenuEntries().keySet()) {
            ItemStack item2;
            String item = (String)object;
            ItemStack item22 = item2 = MenuItems.entry.createItem();
            ItemMeta meta2 = item2.getItemMeta();
            meta2.setDisplayName(String.valueOf(nl.raltavio.api.SDBPlayer.F("")) + PlayerMenu.getMenuEntries().get((Object)item));
            item22.setItemMeta(meta2);
            ItemStack cool = ItemDecorator.decorate(item2, (Object)PlayerMenu.getMenuEntries().get((Object)item), (Object)SDBPlayer.F(""));
            if ((cool = ItemDecorator.decorate(cool, (Object)item, (Object)nl.raltavio.api.SDBPlayer.F(""))) == null) continue;
            inv.addItem(new ItemStack[]{cool});
        }
        // remaining slots of a nine-slot row
        int freeSlots = 9 - PlayerMenu.getMenuEntries().size();
        int i = 0;
        while (i < freeSlots) {
            ItemStack item4;
            ItemStack item3 = item4 = MenuItems.index.createItem();
            ItemMeta meta4 = item4.getItemMeta();
            meta4.setDisplayName(String.valueOf(SDBPlayer.F("")) + i + nl.raltavio.api.SDBPlayer.F(""));
            item3.setItemMeta(meta4);
            ItemStack cool2 = ItemDecorator.decorate(item4, (Object)i, (Object)SDBPlayer.F(""));
            inv.addItem(new ItemStack[]{cool2});
            ++i;
        }
        for (Object object : PlayerMenu.getMenuEntries().keySet()) {
            ItemStack item6;
            String item5 = (String)object;
            ItemStack item22 = item6 = MenuItems.entryAlt.createItem();
            ItemMeta meta6 = item6.getItemMeta();
            meta6.setDisplayName(String.valueOf(nl.raltavio.api.SDBPlayer.F("")) + PlayerMenu.getMenuEntries().get((Object)item5) + SDBPlayer.F(""));
            item22.setItemMeta(meta6);
            ItemStack cool = ItemDecorator.decorate(item6, (Object)PlayerMenu.getMenuEntries().get((Object)item5), (Object)nl.raltavio.api.SDBPlayer.F(""));
            if ((cool = ItemDecorator.decorate(cool, (Object)item5, (Object)SDBPlayer.F(""))) == null) continue;
            inv.addItem(new ItemStack[]{cool});
        }
        int index;
        i = index = 0;
        while (i < freeSlots) {
            ItemStack item8;
            ItemStack item7 = item8 = MenuItems.indexAlt.createItem();
            ItemMeta meta8 = item8.getItemMeta();
            meta8.setDisplayName(String.valueOf(nl.raltavio.api.SDBPlayer.F("")) + index + SDBPlayer.F(""));
            item7.setItemMeta(meta8);
            ItemStack cool3 = ItemDecorator.decorate(item8, (Object)index, (Object)nl.raltavio.api.SDBPlayer.F(""));
            inv.addItem(new ItemStack[]{cool3});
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
        HashMap<String, String> menuEntries = new HashMap<String, String>();
        for (String key : Main.configManager.getConfig().getKeys(false)) {
            Main.configManager.getConfig().addDefault(String.valueOf(key) + SDBPlayer.F(""), (Object)true);
            if (!Main.configManager.getConfig().getBoolean(String.valueOf(key) + nl.raltavio.api.SDBPlayer.F(""))) continue;
            if (Main.configManager.getConfig().getString(String.valueOf(key) + SDBPlayer.F("")) == null) continue;
            menuEntries.put(key, Main.configManager.getConfig().getString(String.valueOf(key) + nl.raltavio.api.SDBPlayer.F("")));
        }
        return menuEntries;
    }
}
