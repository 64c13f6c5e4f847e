// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.*;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
    /** Uses the handler list of the class, or of the nearest superclass declaring getHandlerList(). */
    void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor,
            Plugin plugin, boolean ignoreCancelled);
    void callEvent(Event event);
    /** Runs onDisable, marks it disabled, unregisters its listeners and cancels its tasks. */
    void disablePlugin(Plugin plugin);
}
