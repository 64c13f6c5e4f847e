// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.command;

public interface CommandMap {
    /** Registers the name, the aliases and fallbackPrefix:name. */
    boolean register(String fallbackPrefix, Command command);
}
