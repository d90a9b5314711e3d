// Stand-in for Bukkit's org.bukkit.enchantments.Enchantment: the enchantments this plug-in puts on items.
package org.bukkit.enchantments;

/**
 * Gives only six enchantments, unlike Bukkit's class, which defines every vanilla enchantment.
 */
public final class Enchantment {

    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");
    public static final Enchantment OXYGEN = new Enchantment("OXYGEN");
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE");
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
