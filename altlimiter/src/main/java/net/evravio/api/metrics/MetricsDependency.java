package net.evravio.api.metrics;

import java.util.function.Consumer;

import net.evravio.api.commons.Dependency;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A dependency that enables metrics
 */
public class MetricsDependency extends Dependency<JavaPlugin> {

    /**
     * Metrics consumer
     */
    private Consumer<Metrics> metricsConsumer;

    /**
     * Metrics Constructor
     *
     * @param plugin          plugin
     * @param metricsConsumer consumer that accepts an metrics object to enable config
     */
    public MetricsDependency(JavaPlugin plugin, Consumer<Metrics> metricsConsumer) {
        super("Metrics", plugin);
        this.metricsConsumer = metricsConsumer;
    }

    @Override
    public void onEnable() {
        Metrics metrics = new Metrics(plugin);
        this.metricsConsumer.accept(metrics);
    }

    @Override
    public void onPreEnable() {

    }

    @Override
    public void onDisable() {

    }
}
