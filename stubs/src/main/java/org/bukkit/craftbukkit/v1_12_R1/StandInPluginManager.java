// Stand-in server (not CraftBukkit): the host side that this plug-in rests on.
package org.bukkit.craftbukkit.v1_12_R1;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.event.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPluginLoader;

final class StandInPluginManager implements PluginManager {
    private final StandInServer server;
    final List<Plugin> plugins = new CopyOnWriteArrayList<>();

    StandInPluginManager(StandInServer server) { this.server = server; }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            Class<?>[] params = method.getParameterTypes();
            if (handler != null && !method.isBridge() && params.length == 1 && Event.class.isAssignableFrom(params[0])) {
                method.setAccessible(true);
                EventExecutor executor = (l, event) -> {
                    try {
                        if (params[0].isInstance(event)) { // a shared list also holds events of other subclasses
                            method.invoke(l, event);
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new EventException(e instanceof InvocationTargetException ? e.getCause() : e);
                    }
                };
                registerEvent(params[0].asSubclass(Event.class), listener, handler.priority(), executor, plugin, handler.ignoreCancelled());
            }
        }
    }

    @Override
    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor,
            Plugin plugin, boolean ignoreCancelled) {
        // Bukkit throws IllegalPluginAccessException both here and when no handler list is found;
        // this stub throws IllegalStateException and IllegalArgumentException instead.
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        for (Class<?> c = event; Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
            try { // the list of the class or of the nearest superclass declaring getHandlerList()
                Method list = c.getDeclaredMethod("getHandlerList");
                list.setAccessible(true);
                ((HandlerList) list.invoke(null)).register(new RegisteredListener(listener, executor, priority, plugin, ignoreCancelled));
                return;
            } catch (NoSuchMethodException e) {
                // on to the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Unable to find handler list for event " + event.getName());
    }

    /** As on the host, what a listener throws is reported on the console. */
    @Override
    public void callEvent(Event event) {
        String name = event.getClass().getSimpleName();
        if (event.isAsynchronous() && server.isPrimaryThread()) {
            throw new IllegalStateException(name + " cannot be triggered asynchronously from primary server thread.");
        }
        // Synchronous events are fired without taking a lock here, unlike Bukkit's
        // SimplePluginManager, which fires them inside synchronized(this).
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            try {
                if (registration.getPlugin().isEnabled()) {
                    registration.callEvent(event);
                }
            } catch (Throwable t) {
                server.report("Could not pass event " + name + " to " + registration.getPlugin().getName(), t instanceof EventException ? t.getCause() : t);
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            server.print("[" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                JavaPluginLoader.setEnabled(plugin, false);
            } catch (Throwable t) {
                server.report("Error occurred while disabling " + plugin.getName(), t);
            }
            server.scheduler.cancelTasks(plugin);
            HandlerList.unregisterAll(plugin);
        }
    }
}
