// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND, PLAYER, PIG, ZOMBIE
}
