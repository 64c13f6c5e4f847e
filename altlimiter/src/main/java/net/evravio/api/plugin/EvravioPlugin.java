package net.evravio.api.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.evravio.api.commons.Dependency;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plugin class
 */
public abstract class EvravioPlugin extends JavaPlugin {

    /**
     * Map of registered dependencies
     */
    private Map<String, Dependency<JavaPlugin>> dependencyMap = new HashMap<>();

    /**
     * Api wrapping this plugin
     */
    protected Api api = new EvravioApi(this);

    /**
     * Evravio Plugin Constructor
     */
    public EvravioPlugin() {
        this.initConfigs();
        this.initDependencies();
    }

    /**
     * Adds a dependency to the map
     * @param dependency dependency
     */
    public void addDependency(Dependency<JavaPlugin> dependency) {
        if (!dependencyMap.containsKey(dependency.getName())) {
            dependencyMap.put(dependency.getName(), dependency);
        }
    }

    /**
     * Where all the dependency are added to the plugin
     */
    public abstract void initDependencies();

    /**
     * Where the class will handle the config
     */
    public abstract void initConfigs();

    /**
     * Plugin enabled method
     */
    @Override
    public void onEnable() {
        super.onEnable();
        this.enableDependencies();
    }

    /**
     * Get player list
     * @return player list
     */
    public List<Player> getPlayers() {
        List<Player> playerList = new ArrayList<>();
        Bukkit.getServer().getWorlds().forEach(world -> playerList.addAll(world.getPlayers()));
        return playerList;
    }

    public List<Player> getPlayers(Predicate<Player> playerPredicate) {
        return getPlayers().stream().filter(playerPredicate).collect(Collectors.toList());
    }

    public List<Player> getPlayers(Predicate<Player>... playerPredicates) {
        Stream<Player> playerStream = getPlayers().stream();
        for (Predicate<Player> playerPredicate : playerPredicates) {
            playerStream = playerStream.filter(playerPredicate);
        }

        return playerStream.collect(Collectors.toList());
    }

    /**
     * Plugin disabled method
     */
    @Override
    public void onDisable() {
        this.disableDependencies();
        super.onDisable();
    }

    /**
     * A method to get a dependency you registered using the {@link #addDependency(Dependency)}
     * @param vClass class
     * @param <V> dependency
     * @return the dependency if not found return null
     */
    public <V extends Dependency<JavaPlugin>> V getDependency(Class<V> vClass) {
        return (V) dependencyMap.values().stream().filter(javaPluginDependency -> javaPluginDependency.getClass().getName().equals(vClass.getName())).findFirst().orElse(null);
    }

    /**
     * Enable and Preenable dependencies
     */
    private void enableDependencies() {
        for (Dependency<JavaPlugin> javaPluginDependency : dependencyMap.values()) {
            javaPluginDependency.onPreEnable();
        }

        for (Dependency<JavaPlugin> javaPluginDependency : dependencyMap.values()) {
            javaPluginDependency.onEnable();
        }
    }

    /**
     * Get the api of this plugin
     * @return api
     */
    public Api getApi() {
        return api;
    }

    /**
     * Disables the dependencies and clears map
     */
    private void disableDependencies() {
        for (Dependency<JavaPlugin> javaPluginDependency : dependencyMap.values()) {
            javaPluginDependency.onDisable();
        }
        this.dependencyMap.clear();
    }

}
