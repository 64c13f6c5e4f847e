// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, ARMOR_STAND, PLAYER, PIG, COW, SHEEP, ZOMBIE, SKELETON, CREEPER, SPIDER
}
