/*
 * A dependency named "Metrics" for a plugin: enabling it creates Metrics for that plugin and hands
 * it to the stored consumer, while its pre-enable and disable hooks do nothing.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.metrics;

import java.util.function.Consumer;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.Dependency;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsDependency extends Dependency<JavaPlugin> {

    private Consumer<Metrics> metricsConsumer;

    public MetricsDependency(JavaPlugin plugin, Consumer<Metrics> metricsConsumer) {
        super("Metrics", plugin);
        this.metricsConsumer = metricsConsumer;
    }

    @Override
    public void onEnable() {
        // A new Metrics object is built on every onEnable call and passed straight to the
        // consumer, which alone keeps it.
        Metrics metrics = new Metrics(plugin);
        metricsConsumer.accept(metrics);
    }

    @Override
    public void onPreEnable() {

    }

    @Override
    public void onDisable() {

    }
}
