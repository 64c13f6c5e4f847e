package net.evravio.api.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.evravio.api.commons.Dependency;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * An eventDependency that is able to listen for events from the parent plugin
 * and other plugins
 */
public class EventDependency extends Dependency<JavaPlugin> {

    /**
     * A map of plugins that want to listen for events
     */
    private Map<Plugin, Map<String, OnEvent>> eventMap = new HashMap<>();

    /**
     * A map of events that if cancelled the listener will not be able to get it
     */
    private Map<String, Predicate> cancelEventMap = new HashMap<>();

    /**
     * A list of loaded plugins that is wanting to listen for events
     */
    private List<String> loadedPlugins = new ArrayList<>();

    /**
     * The shared listener of each loaded plugin
     */
    private Map<Plugin, RegisteredListener> registeredListenerMap = new HashMap<>();

    /**
     * EventDependency constructor
     * @param plugin parent plugin
     */
    public EventDependency(JavaPlugin plugin) {
        super("EventDependency", plugin);
    }

    /**
     * Adds a plugin to the eventMap
     * @param plugin plugin
     * @param event event
     * @param eClass event class
     * @param <E> event
     */
    public <E extends Event> void listenForEvent(Plugin plugin, OnEvent<E> event, Class<E> eClass) {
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
     * {@link Event} handler.
     * Checks if an event was registered and calls it
     * @param plugin plugin
     * @param event event
     * @param <E> event
     */
    public <E extends Event> void handleEvent(Plugin plugin, E event) {
        if (cancelEventMap.containsKey(event.getClass().getSimpleName())) {
            Predicate predicate = cancelEventMap.get(event.getClass().getSimpleName());
            if (event instanceof Cancellable && predicate.test(event)) {
                ((Cancellable) event).setCancelled(true);
                return;
            }
        }

        if (eventMap.containsKey(plugin)) {
            Map<String, OnEvent> stringOnEventMap = eventMap.get(plugin);
            if (stringOnEventMap.containsKey(event.getClass().getSimpleName())) {
                stringOnEventMap.get(event.getClass().getSimpleName()).on(event);
            }
        }
    }

    /**
     * Loads a plugin to the listener list
     * @param plugin plugin that wants to listen for events
     */
    private void loadPlugin(Plugin plugin) {
        if (loadedPlugins.contains(plugin.getName())) return;

        RegisteredListener registeredListener = new RegisteredListener(new Listener() {
        }, (listener, event) -> {
            this.handleEvent(plugin, event);
        }, EventPriority.NORMAL, plugin, false);

        for (HandlerList handlerList : HandlerList.getHandlerLists()) {
            List<RegisteredListener> registeredListeners = Arrays.asList(handlerList.getRegisteredListeners());
            if (!registeredListeners.contains(registeredListener)) {
                handlerList.register(registeredListener);
            }
        }
        registeredListenerMap.put(plugin, registeredListener);
        loadedPlugins.add(plugin.getName());
    }

    /**
     * Calls an event through {@link org.bukkit.plugin.PluginManager#callEvent(Event)} and then handles it,
     * unless the plugin's listener is on the event's handler list and handled it already
     * @param plugin plugin
     * @param event event
     * @param <E> event
     * @return a cancelled or edited event
     */
    public <E extends Event> E callEvent(Plugin plugin, E event) {
        plugin.getServer().getPluginManager().callEvent(event);
        if (!Arrays.asList(event.getHandlers().getRegisteredListeners()).contains(registeredListenerMap.get(plugin))) {
            this.handleEvent(plugin, event);
        }
        return event;
    }

    /**
     * Adds an event that if cancelled it cant be listened for (still able to edit with {@link EventPriority})
     * @param event event
     * @param predicate filter for the event
     * @param <E> event
     */
    public <E extends Event> void addCancelledEvent(Class<E> event, Predicate<E> predicate) {
        cancelEventMap.put(event.getSimpleName(), predicate);
    }


    @Override
    public void onEnable() {
        loadPlugin(plugin);
    }

    @Override
    public void onPreEnable() {

    }

    @Override
    public void onDisable() {
        cancelEventMap.clear();
    }
}
