// Stand-in for Bukkit's org.bukkit.entity.Item: an item stack lying in a world, as a player drops it; one made
// without a location is in no world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.inventory.ItemStack;

public class Item extends CraftEntity {

    private final ItemStack itemStack;

    public Item(ItemStack itemStack) {
        this(itemStack, null);
    }

    public Item(ItemStack itemStack, Location location) {
        super(location);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    @Override
    public EntityType getType() {
        return EntityType.DROPPED_ITEM;
    }

    /** An item lies where it fell. */
    @Override
    public void tick() {
    }
}
