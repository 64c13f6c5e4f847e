// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, COBBLESTONE, SAND, CHEST, MOB_SPAWNER, DIAMOND, DIAMOND_SWORD, STICK, PAPER, COMPASS
}
