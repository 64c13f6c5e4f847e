/*
 * Contract for objects that expose the EvravioPlugin they belong to.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin;

public interface Api {

    EvravioPlugin getPlugin();

}
