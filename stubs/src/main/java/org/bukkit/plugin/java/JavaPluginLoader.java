// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.plugin.*;

public final class JavaPluginLoader {
    private JavaPluginLoader() { }

    /** Constructs the main class with its description, server and data folder already set. */
    public static JavaPlugin construct(ClassLoader loader, PluginDescriptionFile description, Server server, File dataFolder)
            throws ReflectiveOperationException {
        Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
        JavaPlugin.PENDING.set(new Object[] {description, server, dataFolder});
        try {
            return main.getDeclaredConstructor().newInstance();
        } finally {
            JavaPlugin.PENDING.remove();
        }
    }

    public static void setEnabled(Plugin plugin, boolean enabled) { ((JavaPlugin) plugin).setEnabled(enabled); }
}
