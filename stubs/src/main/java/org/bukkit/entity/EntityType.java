// Stand-in for Bukkit's org.bukkit.entity.EntityType: the kinds of entity this plug-in names or the stand-in world
// holds.
package org.bukkit.entity;

public enum EntityType {
    PLAYER,
    ARROW,
    SNOWBALL,
    FIREWORK,
    ARMOR_STAND,
    DROPPED_ITEM
}
