// Stand-in for Bukkit's org.bukkit.event.inventory.CraftItemEvent: a player takes the result out of a crafting grid.
// It is a click on the result slot (0), so the handlers of clicks receive it too; cancelling it keeps the result.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.CraftingInventory;

public class CraftItemEvent extends InventoryClickEvent {

    public CraftItemEvent(Player whoClicked, CraftingInventory inventory) {
        super(whoClicked, inventory, CraftingInventory.RESULT_SLOT, false);
    }

    @Override
    public CraftingInventory getInventory() {
        return (CraftingInventory) super.getInventory();
    }
}
