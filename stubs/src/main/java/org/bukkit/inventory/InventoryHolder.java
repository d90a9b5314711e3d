// Stand-in for Bukkit's org.bukkit.inventory.InventoryHolder: what owns an inventory (menus mark theirs with one).
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
