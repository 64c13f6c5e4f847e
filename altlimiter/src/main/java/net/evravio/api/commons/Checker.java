package net.evravio.api.commons;

/**
 * A Checker Interface
 * @param <T> value
 */
public interface Checker<T> {

    /**
     * Checks something
     * @param value value
     * @param result value if you can pass the check or not
     */
    void check(T value, Callback<Boolean> result);
}
