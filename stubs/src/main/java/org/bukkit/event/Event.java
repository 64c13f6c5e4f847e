// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event;

/** Each concrete event class declares a static getHandlerList(), or uses its superclass's. */
public abstract class Event {
    private final boolean async;

    public Event() { this(false); }
    public Event(boolean isAsync) { this.async = isAsync; }

    public abstract HandlerList getHandlers();
    public final boolean isAsynchronous() { return async; }

    public enum Result { DENY, DEFAULT, ALLOW }
}
