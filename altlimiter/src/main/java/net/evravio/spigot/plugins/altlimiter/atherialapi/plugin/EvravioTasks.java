/*
 * Static wrappers around the Bukkit scheduler that all schedule against one shared plugin set
 * through setPlugin. Until setPlugin receives a non-null plugin, every method does nothing, and
 * the two repeating methods return -1 instead of a task id.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin;

import org.bukkit.plugin.Plugin;

public class EvravioTasks {

    private static Plugin plugin;

    public static Plugin getPlugin() {
        return plugin;
    }

    /**
     * The same value is used as both the first delay and the period, so repeatAsync(task, 20)
     * first runs after 20 ticks and then every 20 ticks; the returned id is what cancel takes.
     */
    public static int repeatAsync(Runnable task, long time) {
        if (plugin == null) {
            return -1;
        }

        return plugin.getServer().getScheduler().scheduleAsyncRepeatingTask(plugin, task, time, time);
    }

    public static int repeat(Runnable task, long time) {
        if (plugin == null) {
            return -1;
        }

        return plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, task, time, time);
    }

    public static void runIn(Runnable task, long time) {
        if (plugin == null) {
            return;
        }

        plugin.getServer().getScheduler().runTaskLater(plugin, task, time);
    }

    public static void run(Runnable task) {
        if (plugin == null) {
            return;
        }

        plugin.getServer().getScheduler().runTask(plugin, task);
    }

    public static void cancel(int taskId) {
        if (plugin == null) {
            return;
        }

        plugin.getServer().getScheduler().cancelTask(taskId);
    }

    public static void runAsync(Runnable task) {
        if (plugin == null) {
            return;
        }

        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, task);
    }

    public static void runAsyncIn(Runnable task, long time) {
        if (plugin == null) {
            return;
        }

        plugin.getServer().getScheduler().runTaskLaterAsynchronously(plugin, task, time);
    }

    public static void setPlugin(Plugin plugin) {
        EvravioTasks.plugin = plugin;
    }
}
