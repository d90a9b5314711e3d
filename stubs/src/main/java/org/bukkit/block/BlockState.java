// Stand-in for Bukkit's org.bukkit.block.BlockState: a snapshot of a block's material and data.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class BlockState {

    private final Material type;
    private final byte data;

    public BlockState(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public Material getType() {
        return type;
    }

    public MaterialData getData() {
        return new MaterialData(type, data);
    }
}
