// Stand-in for Bukkit's org.bukkit.inventory.InventoryView: what a player has open, the menu on top.
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory topInventory;
    private ItemStack cursor;

    public InventoryView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    /** The item the player has picked up with the mouse, or null. */
    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }
}
