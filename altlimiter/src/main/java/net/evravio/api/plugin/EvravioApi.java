/*
 * Implements Api by storing the constructor's plugin and returning that same instance from
 * getPlugin.
 */
package net.evravio.api.plugin;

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
