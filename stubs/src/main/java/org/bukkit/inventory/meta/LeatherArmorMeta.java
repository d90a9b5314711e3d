// Stand-in for Bukkit's org.bukkit.inventory.meta.LeatherArmorMeta: the dye colour of a leather armour piece.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

    // undyed leather, as Bukkit's default
    private Color color = Color.fromRGB(0xA06540);

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color == null ? Color.fromRGB(0xA06540) : color;
    }

    @Override
    public LeatherArmorMeta clone() {
        return (LeatherArmorMeta) super.clone();
    }
}
