/*
 * Single-method callback that receives a result of type T.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons;

@FunctionalInterface
public interface Callback<T> {

    void call(T t);
}
