/*
 * Empty class with only a no-argument constructor and no state.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.mob;

public class Mob {

    public Mob() {

    }
}
