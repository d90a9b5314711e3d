// Stand-in for Bukkit's org.bukkit.inventory.Inventory: slots of items, owned by a holder.
package org.bukkit.inventory;

public class Inventory {

    private final InventoryHolder holder;
    private final int size;

    public Inventory(InventoryHolder holder, int size) {
        this.holder = holder;
        this.size = size;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return size;
    }
}
