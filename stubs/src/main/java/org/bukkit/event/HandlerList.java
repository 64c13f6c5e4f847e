// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event;

import java.util.*;
import org.bukkit.plugin.*;

/** The listeners of one event class, kept in priority order. */
public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();
    private final List<RegisteredListener> listeners = new ArrayList<>();
    private volatile RegisteredListener[] baked = new RegisteredListener[0];

    public HandlerList() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public static ArrayList<HandlerList> getHandlerLists() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    public static void unregisterAll() { getHandlerLists().forEach(list -> list.unregisterIf(null)); }
    public static void unregisterAll(Plugin plugin) { getHandlerLists().forEach(list -> list.unregisterIf(plugin)); }

    public synchronized void register(RegisteredListener listener) {
        listeners.add(listener);
        bake();
    }

    /** LOW first, MONITOR last; in order of registration within a priority. */
    public RegisteredListener[] getRegisteredListeners() { return baked; }

    private synchronized void unregisterIf(Plugin plugin) {
        listeners.removeIf(l -> plugin == null || l.getPlugin() == plugin);
        bake();
    }

    private void bake() {
        List<RegisteredListener> sorted = new ArrayList<>(listeners);
        sorted.sort(Comparator.comparing(RegisteredListener::getPriority)); // stable
        baked = sorted.toArray(new RegisteredListener[0]);
    }
}
