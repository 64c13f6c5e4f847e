/*
 * Single-method callback taking one Bukkit event of type T, lambda-friendly.
 */
package net.evravio.api.event;

import org.bukkit.event.Event;

@FunctionalInterface
public interface OnEvent<T extends Event> {
    void on(T event);
}
