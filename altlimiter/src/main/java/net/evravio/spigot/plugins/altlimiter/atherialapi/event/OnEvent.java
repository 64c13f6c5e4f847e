/*
 * Single-method callback handed one event of type T; EventDependency stores these per plugin and
 * event simple name.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.event;

import org.bukkit.event.Event;

@Deprecated
@FunctionalInterface
public interface OnEvent<T extends Event> {
    void on(T event);
}
