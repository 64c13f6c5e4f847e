package net.evravio.spigot.plugins.altlimiter.atherialapi.commons;

/**
 * Checks if something is true or false.
 */
public interface Checker<T> {

    void check(T t, Callback<Boolean> result);
}
