// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory: a player's 36 slots and four armour slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    private final ItemStack[] armor = new ItemStack[4];

    public PlayerInventory() {
        super(null, 36, "Inventory");
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }
}
