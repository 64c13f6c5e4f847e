/*
 * Logging contract with three plain message levels and one call that also carries a Throwable
 * cause.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons.logger;

public interface Logger {
    void info(String message);

    void debug(String message);

    void warn(String message);

    void trace(String message, Throwable cause);
}
