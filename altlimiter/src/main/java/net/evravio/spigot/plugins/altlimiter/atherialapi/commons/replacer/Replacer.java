/*
 * Single-value transform that returns a replacement of the same type it was given.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons.replacer;

@FunctionalInterface
public interface Replacer<T> {
    T replace(T replacer);
}
