package net.evravio.spigot.plugins.altlimiter.atherialapi.metrics;

import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics of the plugin.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    /**
     * The id bStats gives the plugin when it is registered there.
     */
    public static final int SERVICE_ID = 0;

    public Metrics(JavaPlugin plugin) {
        super(plugin, SERVICE_ID);
    }

    public static class SimplePie extends org.bstats.charts.SimplePie {

        public SimplePie(String chartId, Callable<String> callable) {
            super(chartId, callable);
        }
    }
}
