// Stand-in for Bukkit's org.bukkit.inventory.CraftingInventory: a crafting table's grid: the result in slot 0, the
// nine grid slots after it.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class CraftingInventory extends Inventory {

    public static final int RESULT_SLOT = 0;

    public CraftingInventory(InventoryHolder holder) {
        super(holder, 10, "Crafting", InventoryType.WORKBENCH);
    }

    public ItemStack getResult() {
        return getItem(RESULT_SLOT);
    }

    public void setResult(ItemStack result) {
        setItem(RESULT_SLOT, result);
    }
}
