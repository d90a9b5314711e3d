// Stand-in for Bukkit's org.bukkit.event.block.Action: how a player interacts with a block.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK,
    PHYSICAL
}
