package net.evravio.api.commons;

/**
 * A Callback Interface
 * @param <T> Return Type
 */
@FunctionalInterface
public interface Callback<T> {

    /**
     * Called when the method has finished executing
     * @param returnValue return value
     */
    void call(T returnValue);
}
