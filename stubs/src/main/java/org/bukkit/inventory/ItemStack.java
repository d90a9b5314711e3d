// Stand-in for Bukkit's org.bukkit.inventory.ItemStack: an amount of a material, with a durability (data) value and
// its meta, of the kind the material takes (a book's, a leather piece's, a potion's, a head's); the meta is handed out
// and taken in as a copy, as Bukkit does.
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private boolean metaSet;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
        this.meta = metaFor(type);
    }

    private static ItemMeta metaFor(Material type) {
        String name = type.name();
        if (name.equals("WRITTEN_BOOK") || name.equals("WRITABLE_BOOK")) {
            return new BookMeta();
        }
        if (name.startsWith("LEATHER_")) {
            return new LeatherArmorMeta();
        }
        if (name.endsWith("POTION")) {
            return new PotionMeta();
        }
        if (name.equals("PLAYER_HEAD")) {
            return new SkullMeta();
        }
        return new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    /** Makes the stack of another material; meta of a kind that material does not take is dropped. */
    public void setType(Material type) {
        this.type = type;
        if (!metaFor(type).getClass().isInstance(meta)) {
            meta = metaFor(type);
            metaSet = false;
        }
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** Whether the item was given meta of its own. */
    public boolean hasItemMeta() {
        return metaSet;
    }

    /** The material with the item's data (durability) value. */
    public MaterialData getData() {
        return new MaterialData(type, (byte) durability);
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    /** Takes a copy of the meta, which must be of the kind this material takes. */
    public boolean setItemMeta(ItemMeta meta) {
        if (meta == null) {
            this.meta = metaFor(type);
            metaSet = false;
            return true;
        }
        if (!metaFor(type).getClass().isInstance(meta)) {
            return false;
        }
        this.meta = meta.clone();
        metaSet = true;
        return true;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        meta.addEnchant(enchantment, level, false);
        metaSet = true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        meta.addEnchant(enchantment, level, true);
        metaSet = true;
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return meta.getEnchantLevel(enchantment);
    }

    /** The enchantments on the item and their levels. */
    public Map<Enchantment, Integer> getEnchantments() {
        return meta.getEnchants();
    }

    /** The same item but for the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && other.durability == durability && sameMeta(other.meta);
    }

    private boolean sameMeta(ItemMeta other) {
        return Objects.equals(meta.getDisplayName(), other.getDisplayName()) && Objects.equals(meta.getLore(), other.getLore());
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return amount + " " + type + (durability != 0 ? ":" + durability : "")
                + (meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "");
    }
}
