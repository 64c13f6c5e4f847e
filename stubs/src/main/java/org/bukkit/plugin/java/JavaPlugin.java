// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.plugin.*;

/** Description, server and data folder are set before the subclass constructor runs (see JavaPluginLoader). */
public abstract class JavaPlugin implements Plugin {
    static final ThreadLocal<Object[]> PENDING = new ThreadLocal<>();
    private final PluginDescriptionFile description;
    private final Server server;
    private final File dataFolder;
    /**
     * Bukkit's PluginLogger hands prefixed records to the server's logger, whereas this one writes
     * text to the console sender and shows a throwable only as its toString, with no stack trace.
     */
    private final Logger logger = new Logger(null, null) { // its lines go to the server console, prefixed with [name]
        @Override
        public void log(LogRecord r) {
            String level = r.getLevel() == Level.INFO ? "" : r.getLevel() + ": ";
            server.getConsoleSender().sendMessage("[" + description.getName() + "] " + level + new SimpleFormatter().formatMessage(r)
                    + (r.getThrown() == null ? "" : " " + r.getThrown()));
        }
    };
    private volatile boolean enabled;

    protected JavaPlugin() {
        Object[] init = PENDING.get();
        if (init == null) {
            throw new IllegalStateException("JavaPlugin must be constructed by the server's loader");
        }
        PENDING.remove();
        description = (PluginDescriptionFile) init[0];
        server = (Server) init[1];
        dataFolder = (File) init[2];
    }

    @Override public String getName() { return description.getName(); }
    @Override public PluginDescriptionFile getDescription() { return description; }
    @Override public Server getServer() { return server; }
    @Override public File getDataFolder() { return dataFolder; }
    @Override public Logger getLogger() { return logger; }
    @Override public final boolean isEnabled() { return enabled; }
    @Override public void onLoad() { }
    @Override public void onEnable() { }
    @Override public void onDisable() { }

    protected final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }
}
