// Stand-in for Bukkit's org.bukkit.event.inventory.InventoryType: the kinds of inventory (a menu is a chest).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST,
    PLAYER,
    ENDER_CHEST,
    ANVIL,
    WORKBENCH
}
