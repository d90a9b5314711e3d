// Stand-in for Bukkit's org.bukkit.inventory.AnvilInventory: the three slots of an anvil (two items in, the result).
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class AnvilInventory extends Inventory {

    public AnvilInventory(InventoryHolder holder) {
        super(holder, 3, "Repair & Name", InventoryType.ANVIL);
    }
}
