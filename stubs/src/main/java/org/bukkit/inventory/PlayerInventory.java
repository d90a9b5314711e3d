// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory: a player's 36 slots, the hotbar slot held in the main
// hand, and four armour slots (boots, leggings, chestplate, helmet).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    /**
     * Armour is kept apart from the 36 slots, so contents and clear skip it; in Bukkit it is slots
     * 36 to 39.
     */
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public PlayerInventory() {
        super(null, 36, "Inventory", InventoryType.PLAYER);
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    /** The four armour pieces: boots, leggings, chestplate, helmet. */
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            armor[i] = items != null && i < items.length ? items[i] : null;
        }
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

    /** Whether the slots hold at least that many of the item, counting similar stacks together. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        // A null item throws here; Bukkit answers false.
        int found = 0;
        for (int slot = 0; slot < getSize(); slot++) {
            if (item.isSimilar(getItem(slot))) {
                found += getItem(slot).getAmount();
            }
        }
        return found >= amount;
    }

    /** Takes the items' amounts out of similar stacks; what could not be found comes back, by its index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> notFound = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int slot = 0; slot < getSize() && left > 0; slot++) {
                ItemStack stack = getItem(slot);
                if (items[i].isSimilar(stack)) {
                    int taken = Math.min(left, stack.getAmount());
                    left -= taken;
                    if (taken == stack.getAmount()) {
                        setItem(slot, null);
                    } else {
                        stack.setAmount(stack.getAmount() - taken);
                    }
                }
            }
            if (left > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(left);
                notFound.put(i, rest);
            }
        }
        return notFound;
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setHelmet(ItemStack helmet) {
        armor[3] = helmet;
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public void setChestplate(ItemStack chestplate) {
        armor[2] = chestplate;
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public void setLeggings(ItemStack leggings) {
        armor[1] = leggings;
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public void setBoots(ItemStack boots) {
        armor[0] = boots;
    }

    /** The item in the main hand, under its older name. */
    public void setItemInHand(ItemStack item) {
        setItemInMainHand(item);
    }

    /** The held item; an empty hand holds air, as on the server. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }
}
