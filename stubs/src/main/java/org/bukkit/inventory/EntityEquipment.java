// Stand-in for Bukkit's org.bukkit.inventory.EntityEquipment: what an entity holds in its main and off hand.
package org.bukkit.inventory;

public class EntityEquipment {

    private ItemStack mainHand;
    private ItemStack offHand;

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        this.mainHand = item == null ? null : item.clone();
    }

    public ItemStack getItemInOffHand() {
        return offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        this.offHand = item == null ? null : item.clone();
    }
}
