/*
 * Keeps loot crate contents as item stacks in the shared DataFile configuration, with one numbered
 * key per item under a section named after the crate type. Counting, adding, listing, replacing
 * and random drawing all take item positions from the number of keys in that section, so they rely
 * on entries running from 1 upward. setupDefaults registers default item stacks in three groups,
 * each only while a probe key reads null, and builds them with InventoryMenus, ItemFactory and
 * MenuItems. Every change goes to the same config object, and only setItems saves the file.
 */
package me.wouter.minetopia.utils.lootcrates;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.wouter.minetopia.command.InventoryMenus;
import me.wouter.minetopia.command.ItemFactory;
import me.wouter.minetopia.utils.ItemCatalog.ItemBuilder;
import me.wouter.minetopia.utils.ItemCatalog.MenuItems;

import nl.raltavio.api.SDBPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

import wouter.is.cool.storage.DataFile;

/**
 * Has no fields; each method reads and writes DataFile's config directly, so all instances share
 * state through that single instance.
 */
@NeverGonnaGiveYouUp
public class LootCrateManager implements FrikandelBroodje {

    /**
     * Implements the interface method with an empty body, so calling it has no effect.
     */
    @Override
    public void ikBenEenVreetzak() {

    }

    /**
     * Counts only the direct child keys of the crate's section, so keys 1 to 5 give 5.
     * getConfigurationSection returns null when the section is absent, and the size call then
     * throws a NullPointerException.
     */
    @NeverGonnaGiveYouUp
    public Integer getItemCount(LootCrateType lootCrate) {
        return DataFile.getInstance().getConfig().getConfigurationSection(lootCrate.toString()).getKeys(false).size();
    }

    /**
     * Writes the stack one past the current count, so a crate holding 3 items gets key 4. The key
     * is the crate name, an SDBPlayer.F result and the number joined together. The change stays in
     * memory until something saves the DataFile.
     */
    @NeverGonnaGiveYouUp
    public void addItem(LootCrateType lootCrate, ItemStack stack) {
        DataFile.getInstance().getConfig().set(lootCrate.toString() + SDBPlayer.F("") + (getItemCount(lootCrate) + 1), stack);
    }

    @NeverGonnaGiveYouUp
    public LootCrateManager() {
    }

    /**
     * Static, so it can run before any manager exists. addDefault fills the values the config
     * falls back to and does not replace stored ones.
     */
    @NeverGonnaGiveYouUp
    public static void setupDefaults() {
        // Each book gets its title, pages and author on its BookMeta, which only reaches the stack
        // once setItemMeta writes it back.
        ItemStack stack1 = new ItemStack(Material.WRITTEN_BOOK, 1);
        BookMeta meta = (BookMeta) stack1.getItemMeta();
        meta.setTitle(SDBPlayer.F(""));
        meta.addPage(SDBPlayer.F(""));
        meta.addPage(SDBPlayer.F(""));
        meta.setAuthor(SDBPlayer.F(""));
        stack1.setItemMeta(meta);

        ItemStack stack2 = new ItemStack(Material.WRITTEN_BOOK, 1);
        BookMeta meta2 = (BookMeta) stack2.getItemMeta();
        meta2.setTitle(SDBPlayer.F(""));
        meta2.addPage(SDBPlayer.F(""));
        meta2.addPage(SDBPlayer.F(""));
        meta2.setAuthor(SDBPlayer.F(""));
        stack2.setItemMeta(meta2);

        ItemStack stack3 = new ItemStack(Material.WRITTEN_BOOK, 1);
        BookMeta meta3 = (BookMeta) stack3.getItemMeta();
        meta3.setTitle(SDBPlayer.F(""));
        meta3.addPage(SDBPlayer.F(""));
        meta3.addPage(SDBPlayer.F(""));
        meta3.setAuthor(SDBPlayer.F(""));
        stack3.setItemMeta(meta3);

        FileConfiguration config = DataFile.getInstance().getConfig();
        // The first group is probed with getItemStack and the two later groups with getString;
        // both return null when the key has no value.
        if (config.getItemStack(SDBPlayer.F("")) == null) {
            config.addDefault(SDBPlayer.F(""), stack1);
            config.addDefault(SDBPlayer.F(""), stack2);
            config.addDefault(SDBPlayer.F(""), stack3);
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createItem(null, MenuItems.DYE.getMaterial(), SDBPlayer.F(""), null, (short) 1));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createItem(null, MenuItems.DYE.getMaterial(), SDBPlayer.F(""), null, (short) 0));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createItem(null, MenuItems.DYE.getMaterial(), SDBPlayer.F(""), null, (short) 11));
            // ItemBuilder is given an amount of 32, so this default is a stack of 32 of that
            // material.
            config.addDefault(SDBPlayer.F(""), new ItemBuilder(MenuItems.GOLD_INGOT.getMaterial(), 32).build());
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.STAINED_GLASS.getMaterial(), SDBPlayer.F(""), null, (byte) 6));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.STAINED_GLASS.getMaterial(), SDBPlayer.F(""), null, (byte) 7));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.STAINED_GLASS.getMaterial(), SDBPlayer.F(""), null, (byte) 8));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.STAINED_GLASS.getMaterial(), SDBPlayer.F(""), null, (byte) 9));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.STAINED_GLASS.getMaterial(), SDBPlayer.F(""), null, (byte) 10));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.STAINED_GLASS.getMaterial(), SDBPlayer.F(""), null, (byte) 11));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.SKULL.getMaterial(), SDBPlayer.F(""), null, (byte) 0));

            // Each call fills four consecutive positions, so the starts 15, 19, 23 and 27 cover
            // positions 15 to 30 without overlap.
            addArmorDefaults(config, 15, SDBPlayer.F(""), SDBPlayer.F(""));
            addArmorDefaults(config, 19, SDBPlayer.F(""), SDBPlayer.F(""));
            addArmorDefaults(config, 23, SDBPlayer.F(""), SDBPlayer.F(""));
            addArmorDefaults(config, 27, SDBPlayer.F(""), SDBPlayer.F(""));
        }
        if (config.getString(SDBPlayer.F("")) == null) {
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createItem(null, MenuItems.DYE.getMaterial(), SDBPlayer.F(""), null, (short) 1));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createItem(null, MenuItems.DYE.getMaterial(), SDBPlayer.F(""), null, (short) 0));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.STAINED_GLASS.getMaterial(), SDBPlayer.F(""), null, (byte) 18));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createColoredItem(null, MenuItems.BEACON.getMaterial(), SDBPlayer.F(""), null));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createColoredItem(null, MenuItems.TRIPWIRE_HOOK.getMaterial(), SDBPlayer.F(""), null));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createColoredItem(null, MenuItems.EMERALD.getMaterial(), SDBPlayer.F(""), null));
            // Only added on server versions that do not match the checked version string
            if (!Bukkit.getVersion().contains(SDBPlayer.F(""))) {
                config.addDefault(SDBPlayer.F(""), MenuItems.SHIELD.createItem());
            }
        }
        if (config.getString(SDBPlayer.F("")) == null) {
            // Leather pieces are dyed through LeatherArmorMeta, and Color.fromBGR takes blue
            // first, so (40, 30, 30) means blue 40, green 30 and red 30.
            ItemStack chest = MenuItems.LEATHER_CHESTPLATE.createItem();
            LeatherArmorMeta chestMeta = (LeatherArmorMeta) chest.getItemMeta();
            chestMeta.setColor(Color.fromBGR(40, 30, 30));
            chestMeta.setDisplayName(SDBPlayer.F(""));
            chest.addEnchantment(Enchantment.DURABILITY, 1);
            chest.setItemMeta(chestMeta);
            ItemStack helmet = MenuItems.LEATHER_HELMET.createItem();
            LeatherArmorMeta helmetMeta = (LeatherArmorMeta) helmet.getItemMeta();
            helmetMeta.setColor(Color.fromBGR(40, 30, 30));
            helmetMeta.setDisplayName(SDBPlayer.F(""));
            helmet.addEnchantment(Enchantment.DURABILITY, 1);
            helmet.setItemMeta(helmetMeta);

            config.addDefault(SDBPlayer.F(""), chest);
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createColoredItem(null, MenuItems.GOLDEN_APPLE.getMaterial(), SDBPlayer.F(""), null));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createColoredItem(null, MenuItems.EMERALD.getMaterial(), SDBPlayer.F(""), null));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createColoredItem(null, MenuItems.EXP_BOTTLE.getMaterial(), SDBPlayer.F(""), null));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.STAINED_GLASS.getMaterial(), SDBPlayer.F(""), null, (byte) 23));
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createColoredItem(null, MenuItems.IRON_INGOT.getMaterial(), SDBPlayer.F(""), null));
            config.addDefault(SDBPlayer.F(""), helmet);
            config.addDefault(SDBPlayer.F(""), InventoryMenus.createDataItem(null, MenuItems.SKULL.getMaterial(), SDBPlayer.F(""), null, (byte) 0));
            // addUnsafeEnchantment skips the level and item-type checks that addEnchantment
            // applies, so knockback 2 and DAMAGE_ALL 1 are accepted on this item.
            ItemStack stick = MenuItems.KnockbackItems.createItem();
            stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
            ItemMeta meta4 = stick.getItemMeta();
            meta4.setDisplayName(SDBPlayer.F(""));
            stick.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
            stick.setItemMeta(meta4);

            config.addDefault(SDBPlayer.F(""), stick);
        }
    }

    /**
     * Reads positions 1 up to the current count in order, so list index i holds key i + 1. A key
     * with no value makes getItemStack return null, and that null goes into the list as it is.
     */
    @NeverGonnaGiveYouUp
    public List<ItemStack> getItems(LootCrateType lootCrate) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 1; i <= getItemCount(lootCrate); i++) {
            items.add(DataFile.getInstance().getConfig().getItemStack(lootCrate.toString() + SDBPlayer.F("") + i));
        }
        return items;
    }

    /**
     * Setting a path to null removes it from the config. The index is used directly as the key
     * number, later entries keep their numbers, and nothing is saved.
     */
    @NeverGonnaGiveYouUp
    public void removeItem(LootCrateType lootCrate, int index) {
        DataFile.getInstance().getConfig().set(lootCrate.toString() + SDBPlayer.F("") + index, null);
    }

    /**
     * Sets the existing numbered entries to null and saves, then writes the array in order from
     * position 1 and saves again.
     */
    @NeverGonnaGiveYouUp
    public void setItems(LootCrateType lootCrate, ItemStack[] items) {
        for (int i = 1; i <= getItems(lootCrate).size(); i++) {
            DataFile.getInstance().getConfig().set(lootCrate.toString() + SDBPlayer.F("") + i, null);
        }
        DataFile.getInstance().save();

        int index = 0;
        for (ItemStack stack : items) {
            // index goes up before the write, so the first stack lands at position 1 and matches
            // the 1-based keys the other methods read. A null element removes that position
            // instead of storing an item.
            index++;
            DataFile.getInstance().getConfig().set(lootCrate.toString() + SDBPlayer.F("") + index, stack);
        }
        // Removes the key made of the crate name and the SDBPlayer.F result alone, before the
        // second save.
        DataFile.getInstance().getConfig().set(lootCrate.toString() + SDBPlayer.F(""), null);
        DataFile.getInstance().save();
    }

    /**
     * Draws amount items independently, so the same item can appear more than once. nextInt(n)
     * gives 0 to n - 1, which matches the indices of getItems' list; with 4 items an index of 3
     * picks key 4. An empty crate makes nextInt(0) throw IllegalArgumentException, and an amount
     * of zero or less returns an empty list.
     */
    @NeverGonnaGiveYouUp
    public List<ItemStack> getRandomItems(LootCrateType lootCrate, int amount) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            int index = new Random().nextInt(getItemCount(lootCrate));
            items.add(getItems(lootCrate).get(index));
        }
        return items;
    }

    /**
     * Adds four colored armor pieces as defaults at consecutive positions starting at pos.
     */
    @NeverGonnaGiveYouUp
    private static void addArmorDefaults(FileConfiguration config, int pos, String armor, String rgb) {
        // Integer.parseInt(rgb, 16) reads rgb as hexadecimal, so ff0000 becomes 16711680, and a
        // string that is not hex throws NumberFormatException. Leggings, helmet, chestplate and
        // boots take pos to pos + 3 in that order. Each name is armor followed by an SDBPlayer.F
        // result, and each key is an SDBPlayer.F result followed by the position.
        config.addDefault(SDBPlayer.F("") + pos, ItemFactory.createItemStack(MenuItems.LEATHER_LEGGINGS.getMaterial(), Integer.parseInt(rgb, 16), armor + SDBPlayer.F("")));
        config.addDefault(SDBPlayer.F("") + (pos + 1), ItemFactory.createItemStack(MenuItems.LEATHER_HELMET.getMaterial(), Integer.parseInt(rgb, 16), armor + SDBPlayer.F("")));
        config.addDefault(SDBPlayer.F("") + (pos + 2), ItemFactory.createItemStack(MenuItems.LEATHER_CHESTPLATE.getMaterial(), Integer.parseInt(rgb, 16), armor + SDBPlayer.F("")));
        config.addDefault(SDBPlayer.F("") + (pos + 3), ItemFactory.createItemStack(MenuItems.LEATHER_BOOTS.getMaterial(), Integer.parseInt(rgb, 16), armor + SDBPlayer.F("")));
    }

}
