package net.evravio.spigot.plugins.altlimiter.atherialapi.event;

public interface EvravioListener {

    /**
     * Called once on a fresh instance by EvravioEventListener.listeners to register its handlers.
     */
    void setup(EvravioEventListener listener);
}
