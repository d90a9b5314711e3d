// Stand-in for Bukkit's org.bukkit.entity.ArmorStand: an armour stand, known by its custom name.
package org.bukkit.entity;

public class ArmorStand {

    private String customName;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }
}
