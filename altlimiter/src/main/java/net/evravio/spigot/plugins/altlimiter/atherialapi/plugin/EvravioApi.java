/*
 * Holds one EvravioPlugin given at construction and returns that same instance from getPlugin,
 * never replacing it.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin;

public class EvravioApi implements Api {

    private EvravioPlugin evravioPlugin;

    public EvravioApi(EvravioPlugin evravioPlugin) {
        this.evravioPlugin = evravioPlugin;
    }

    @Override
    public EvravioPlugin getPlugin() {
        return evravioPlugin;
    }
}
