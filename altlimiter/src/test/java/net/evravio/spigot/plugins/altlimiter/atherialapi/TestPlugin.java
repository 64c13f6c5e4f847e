/*
 * Test plug-in that logs its lifecycle steps into one static list, so tests can see which steps
 * the framework called and in what order. Its hooks add configs, register a recording dependency
 * with the framework's item-interact and event dependencies, and enable the framework.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi;

import java.util.ArrayList;
import java.util.List;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.Dependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.event.EventDependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.item.ItemInteractDependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.EvravioPlugin;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plug-in built on the framework, as the tests' server loads it.
 */
public class TestPlugin extends EvravioPlugin {

    /**
     * Static and shared by every instance started in the same JVM; nothing in this class clears
     * it.
     */
    public static final List<String> calls = new ArrayList<>();

    /**
     * Appends one entry for each dependency hook the framework calls.
     */
    public static class Recording extends Dependency<JavaPlugin> {

        public Recording(JavaPlugin plugin) {
            super("Recording", plugin);
        }

        @Override
        public void onPreEnable() {
            calls.add("preEnable");
        }

        @Override
        public void onEnable() {
            calls.add("enable");
        }

        @Override
        public void onDisable() {
            calls.add("disable");
        }
    }

    @Override
    public void initConfigs() {
        calls.add("configs " + getDataFolder().getName());
    }

    @Override
    public void initDependencies() {
        addDependency(new Recording(this));
        addDependency(new ItemInteractDependency(this));
        addDependency(new EventDependency(this));
    }

    @Override
    public void onEvravioEnable() {
        enableEvravio();
    }
}
