// Stand-in for Bukkit's org.bukkit.event.inventory.InventoryType: the kinds of inventory (a menu is a chest; the crafting
// grid is the top of a player's own inventory, whose raw slots 5 to 8 are the armour).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST,
    PLAYER,
    ENDER_CHEST,
    ANVIL,
    WORKBENCH,
    CRAFTING
}
