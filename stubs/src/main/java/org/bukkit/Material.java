// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, MOB_SPAWNER, DIAMOND
}
