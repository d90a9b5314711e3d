// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory: a player's 36 slots, the hotbar slot held in the main
// hand, and four armour slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public PlayerInventory() {
        super(null, 36, "Inventory");
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        heldItemSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        return getItem(heldItemSlot);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }
}
