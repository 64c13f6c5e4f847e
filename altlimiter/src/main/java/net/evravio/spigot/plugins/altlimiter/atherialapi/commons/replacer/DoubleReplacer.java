/*
 * Combines an input with the current output and returns the replacement output.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons.replacer;

@FunctionalInterface
public interface DoubleReplacer<T, E> {
    T replace(E input, T output);
}
