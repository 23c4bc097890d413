// Stand-in for Bukkit: the kinds of entity in the stand-in world.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, DROPPED_ITEM
}
