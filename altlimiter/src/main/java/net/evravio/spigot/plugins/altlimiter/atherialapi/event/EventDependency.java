/*
 * Routes Bukkit events to per-plugin callbacks keyed by the event class's simple name, and checks
 * cancel predicates first. The first time a plugin is used, one shared RegisteredListener that
 * forwards to handleEvent is registered on every handler list that exists at that moment, and it
 * is remembered for that plugin. callEvent fires through the plugin manager and then calls
 * handleEvent directly only when that shared listener is missing from the event's handler list.
 * onEnable loads the owning plugin; onDisable clears the cancel predicates but leaves callbacks
 * and registered listeners in place.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.Dependency;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;

@Deprecated
public class EventDependency extends Dependency<JavaPlugin> {

    /**
     * Per plugin, one callback per event simple name; event classes in different packages with the
     * same simple name share a key.
     */
    private Map<Plugin, Map<String, OnEvent>> eventMap = new HashMap<>();
    /**
     * Cancel predicates keyed by event simple name and shared by all plugins, unlike eventMap.
     */
    private Map<String, Predicate> cancelEventMap = new HashMap<>();

    /**
     * Names of plugins whose shared listener is already registered; plugins are checked by name,
     * not by instance.
     */
    private List<String> loadedPlugins = new ArrayList<>();
    /**
     * Shared listener per plugin; callEvent looks it up to tell whether dispatch already ran
     * through the plugin manager.
     */
    private Map<Plugin, RegisteredListener> registeredListenerMap = new HashMap<>();


    public EventDependency(JavaPlugin plugin) {
        super("EventDependency", plugin);
    }
    
    
    
    /**
     * The first callback stored for a plugin and event simple name wins; later ones for the same
     * event are silently ignored.
     */
    public <E extends Event> void listenForEvent(Plugin plugin, OnEvent<E> event, Class<E> eClass) {
        // Loading comes before storing, so the shared listener is registered before any callback
        // can be reached.
        if (!loadedPlugins.contains(plugin.getName())) {
            loadPlugin(plugin);
        }
        if (!eventMap.containsKey(plugin)) {
            Map<String, OnEvent> stringOnEventMap = new HashMap<>();
            stringOnEventMap.put(eClass.getSimpleName(), event);
            eventMap.put(plugin, stringOnEventMap);
        } else {
            Map<String, OnEvent> stringOnEventMap = eventMap.get(plugin);
            if (!stringOnEventMap.containsKey(eClass.getSimpleName())) {
                stringOnEventMap.put(eClass.getSimpleName(), event);
            }
            eventMap.remove(plugin);
            eventMap.put(plugin, stringOnEventMap);
        }
    }
    
    /**
     * A cancel predicate that returns true cancels a Cancellable event and returns early, so the
     * plugin's callback never sees it; for events that are not Cancellable the predicate is not
     * tested.
     */
    public <E extends Event> void handleEvent(Plugin plugin, E event) {
        if (cancelEventMap.containsKey(event.getClass().getSimpleName())) {
            Predicate predicate = cancelEventMap.get(event.getClass().getSimpleName());
            if (event instanceof Cancellable) {
                if (predicate.test(event)) {
                    ((Cancellable) event).setCancelled(true);
                    return;
                }
            }
        }
        if (eventMap.containsKey(plugin)) {
            Map<String, OnEvent> stringOnEventMap = eventMap.get(plugin);
            if (stringOnEventMap.containsKey(event.getClass().getSimpleName())) {
                // The lookup uses the runtime class's simple name, so a subclass event does not
                // reach a callback registered for its parent class.
                stringOnEventMap.get(event.getClass().getSimpleName())
                                .on(event);
            }
        }
    }
    
    private void loadPlugin(Plugin plugin){
        if(loadedPlugins.contains(plugin.getName())) {
            return;
        }
        
        // A single listener routed to handleEvent, registered on every known handler list
        RegisteredListener registeredListener = new RegisteredListener(new Listener() {
        }, (listener, event) -> handleEvent(plugin, event), EventPriority.NORMAL, plugin, false);
        
        // Only handler lists that exist now receive the listener; events whose lists are created
        // later are not routed here.
        for (HandlerList handlerList : HandlerList.getHandlerLists()) {
            List<RegisteredListener> registeredListeners = Arrays.asList(handlerList.getRegisteredListeners());
            if (!registeredListeners.contains(registeredListener)) {
                handlerList.register(registeredListener);
            }
        }
        
        // Stored so callEvent can test whether this listener was on the event's handler list.
        registeredListenerMap.put(plugin, registeredListener);
        loadedPlugins.add(plugin.getName());
    }

    /**
     * Fires through the plugin manager first, then applies cancel predicates and the plugin's
     * handler, unless the plugin's shared listener is on the event's handler list and did so
     * already. The same event is returned so the caller can read its final state.
     */
    public <E extends Event> E callEvent(Plugin plugin, E event) {
        plugin.getServer()
              .getPluginManager()
              .callEvent(event);

        // For a plugin that was never loaded, the map returns null, so the listener is not found
        // and the direct handleEvent call follows.
        if (!Arrays.asList(event.getHandlers().getRegisteredListeners()).contains(registeredListenerMap.get(plugin))) {
            handleEvent(plugin, event);
        }

        return event;
    }



    /**
     * Replaces any earlier predicate for the same simple name, and it applies to events handled
     * for every plugin.
     */
    public <E extends Event> void addCancelledEvent(Class<E> event, Predicate<E> predicate) {
        cancelEventMap.put(event.getSimpleName(), predicate);

    }

    @Override
    public void onPreEnable() {
    }

    @Override
    public void onEnable() {
        // Registers the owning plugin's shared listener; other plugins are loaded lazily by
        // listenForEvent.
        loadPlugin(plugin);
    }

    @Override
    public void onDisable() {
        // Only predicates are cleared; callbacks, loaded names and registered listeners all
        // remain.
        cancelEventMap.clear();
    }
}
