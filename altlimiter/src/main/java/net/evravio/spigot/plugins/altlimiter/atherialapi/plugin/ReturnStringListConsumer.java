/*
 * A no-argument callback that returns a list of strings when called.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin;

import java.util.List;

@FunctionalInterface
public interface ReturnStringListConsumer {

    List<String> call();

}
