package net.evravio.spigot.plugins.altlimiter.atherialapi.commons;

/**
 * A named part of a plugin that the plugin pre-enables, enables and disables along with itself.
 */
public abstract class Dependency<T> {

    private String name;

    protected T plugin;

    public Dependency(String name, T plugin) {
        this.name = name;
        this.plugin = plugin;
    }

    public String getName() {
        return name;
    }

    public abstract void onPreEnable();

    public abstract void onEnable();

    public abstract void onDisable();
}
