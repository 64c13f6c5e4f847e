// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event;

public enum EventPriority { LOW, NORMAL, HIGH, MONITOR }
