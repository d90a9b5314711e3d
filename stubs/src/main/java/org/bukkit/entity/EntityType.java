// Stand-in for Bukkit's org.bukkit.entity.EntityType: the kinds of entity this plug-in names.
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
