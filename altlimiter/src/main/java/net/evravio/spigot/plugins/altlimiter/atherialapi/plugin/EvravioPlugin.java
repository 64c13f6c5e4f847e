/*
 * Base class that runs a plugin's life cycle. The constructor creates the API object and lets the
 * subclass build its configs and dependencies. onEnable hands over to onEvravioEnable, and
 * enableEvravio then loads the NMS version, runs every dependency's onPreEnable and then onEnable,
 * and registers this class for chat events. Commands go either straight into the server's command
 * map through ReflectCommand or through the ACF manager, which exists only after enableEvravio.
 * Chat-reply listeners are kept per player in listeningMap, and onDisable disables and drops all
 * dependencies.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.BukkitCommandManager;
import co.aikar.commands.annotation.Subcommand;

import com.google.common.collect.ImmutableList;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.Dependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.AnnotationlessEvravioCommand;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.EvravioCommand;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.Command;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.nms.Version;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.nms.VersionProvider;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Subclasses must call enableEvravio from onEvravioEnable; onEnable alone does not load the NMS
 * version, enable dependencies or register the chat listener.
 */
public abstract class EvravioPlugin extends JavaPlugin implements Listener {

    //Dependencies
    private Map<String, Dependency<JavaPlugin>> dependencyMap;

    //Api
    protected Api api;

    /**
     * Stays null when the version can't be loaded or its provider can't be instantiated, and
     * getVersionProvider then returns null.
     */
    protected VersionProvider versionProvider;

    //Commands
    private BukkitCommandManager bukkitCommandManager;

    //On Message Listeners
    /**
     * Weak keys let an entry drop once its Player object is no longer referenced elsewhere. The map
     * is synchronized, as the async chat thread reads and removes entries.
     */
    protected Map<Player, OnMessage> listeningMap = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * initConfigs and initDependencies run inside this constructor, before the server enables the
     * plugin and before any subclass field initializers run, so they must not rely on subclass
     * fields set in declarations or on the command manager.
     */
    public EvravioPlugin() {
        dependencyMap = new HashMap<>();
        api = new EvravioApi(this);

        initConfigs();
        initDependencies();
    }

    /* API Methods */

    public void addDependency(Dependency<JavaPlugin> dependency) {
        // A dependency whose name is already present is ignored, so the first one added under a
        // name is kept.
        if (!dependencyMap.containsKey(dependency.getName())) {
            dependencyMap.put(dependency.getName(), dependency);
        }
    }

    public abstract void initDependencies();

    public abstract void initConfigs();

    public void enableEvravio() {
        // The command manager is created first, so the ACF registerCommand and
        // registerCommandCompletion work only after this call.
        bukkitCommandManager = new BukkitCommandManager(this);
        try {
            Version version = Version.getVersion();
            // An unsupported revision disables the plugin and returns before dependencies are
            // enabled or the listener is registered.
            if (version == null) {
                getLogger().warning("[NMSDependency] Failed to load version.");
                Bukkit.getPluginManager().disablePlugin(this);
                return;
            }
            versionProvider = version.getVersionProviderClass().newInstance();
            getLogger().info("[NMSDependency] Loaded new NMS version " + versionProvider.getVersion().getVersionString());
        } catch (InstantiationException | IllegalAccessException e) {
            // If the provider can't be created the error is printed and enabling goes on with
            // versionProvider still null.
            e.printStackTrace();
        }

        enableDependencies();

        // Registers this class's @EventHandler methods, so onAsyncPlayerChat receives events only
        // after enableEvravio.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        // Runs on the async chat thread; only a player with a pending listener is handled, and the
        // listener stays until its callback is given true.
        OnMessage onMessage = listeningMap.get(event.getPlayer());
        if (onMessage != null) {
            onMessage.onMessage(event, aBoolean -> {
                // Passing true ends listening for this player; false keeps the listener for the
                // next message.
                if (aBoolean) {
                    if (listeningMap.containsKey(event.getPlayer())) {
                        listeningMap.remove(event.getPlayer());
                    }
                }
            });
        }
    }

    public void listenForMessage(Player player, OnMessage onMessage) {
        // A new listener replaces any earlier one for the same player.
        listeningMap.put(player, onMessage);
    }

    public abstract void onEvravioEnable();

    @Override
    public void onEnable() {
        onEvravioEnable();
    }

    public List<Player> getPlayers() {
        List<Player> playerList = new ArrayList<>();
        // Builds a new list from the players of each world, so changes to the returned list don't
        // reach the worlds.
        Bukkit.getServer().getWorlds().forEach(world -> {
            playerList.addAll(world.getPlayers());
        });

        return playerList;
    }



    public List<Player> getPlayers(Predicate<Player> playerPredicate) {
        return getPlayers().stream().filter(playerPredicate).collect(Collectors.toList());
    }



    public List<Player> getPlayers(Predicate<Player>... playerPredicates) {
        Stream<Player> playerStream = getPlayers().stream();

        // Applies each predicate in turn, so a player is kept only when all accept it; with no
        // predicates every player is returned.
        for (Predicate<Player> playerPredicate : playerPredicates) {
            playerStream = playerStream.filter(playerPredicate);
        }

        return playerStream.collect(Collectors.toList());
    }

    public VersionProvider getVersionProvider() {
        return versionProvider;
    }



    public void registerCommand(EvravioCommand command) {
        // An annotationless command gets a Command instance built from its getters, so the code
        // below reads both kinds the same way.
        if (command instanceof AnnotationlessEvravioCommand) {
            AnnotationlessEvravioCommand evravioCommand = (AnnotationlessEvravioCommand) command;
            Command annotationCommand = new Command() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return Command.class;
                }

                @Override
                public String name() {
                    return evravioCommand.getName();
                }

                @Override
                public String[] aliases() {
                    return evravioCommand.getAliases();
                }

                @Override
                public String description() {
                    return evravioCommand.getDescription();
                }

                @Override
                public String usage() {
                    return evravioCommand.getUsage();
                }
            };

            command.setCommand(annotationCommand);
        } else {
            // Only a class annotated with @Command gets its command set here; otherwise the
            // getCommand calls below throw and the catch prints the exception.
            Command annotationCommand = command.getClass().getAnnotation(Command.class);
            if (annotationCommand != null) {
                command.setCommand(annotationCommand);
            }
        }

        try {
            // The server's command map is not exposed, so it is read reflectively
            Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            bukkitCommandMap.setAccessible(true);
            CommandMap spigotCommandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
            ReflectCommand reflectCommand = new ReflectCommand(command.getCommand().name());
            reflectCommand.setAliases(Arrays.asList(command.getCommand().aliases()));
            reflectCommand.setDescription(command.getCommand().description());
            reflectCommand.setUsage(command.getCommand().usage());
            reflectCommand.setExecutor(command);
            // The command's own name serves as fallback prefix, so it is also reachable as
            // name:name.
            spigotCommandMap.register(reflectCommand.spigotCommand.getCommand().name(), reflectCommand);
            System.out.println("[" + getDescription().getName() + "] Registered command /" + command.getCommand().name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BukkitCommandManager getBukkitCommandManager() {
        return bukkitCommandManager;
    }

    /**
     * Bukkit command that hands execution to the EvravioCommand given to setExecutor; before one
     * is set, every run returns false.
     */
    public static final class ReflectCommand extends org.bukkit.command.Command {
        public EvravioCommand spigotCommand;

        public ReflectCommand(String command) {
            super(command);
        }

        public void setExecutor(EvravioCommand exe) {
            this.spigotCommand = exe;
        }

        @Override
        public boolean execute(CommandSender sender, String commandLabel, String[] args) {
            return spigotCommand != null && spigotCommand.onCommand(sender, this, commandLabel, args);
        }
    }

    public void registerCommand(BaseCommand baseCommand) {
        // A command without an exception handler gets one that prints the error and returns true,
        // marking it handled.
        if (baseCommand.getExceptionHandler() == null) {
            baseCommand.setExceptionHandler((command, registeredCommand, sender, args, t) -> {
                t.printStackTrace();
                return true;
            });
        }

        List<String> printLines = new ArrayList<>();

        bukkitCommandManager.registerCommand(baseCommand);
        printLines.add("[" + getDescription().getName() + "] Registered command /" + baseCommand.getName());

        // Subcommands are read from the class's declared methods only, so annotated methods
        // inherited from a superclass are not printed.
        for (Method method : Arrays.stream(baseCommand.getClass().getDeclaredMethods())
                .filter(method -> method.isAnnotationPresent(
                        Subcommand.class)).collect(Collectors.toList())) {
            Subcommand annotation = method.getAnnotation(Subcommand.class);
            printLines.add("             Registered sub command /" + baseCommand.getName() + " " + annotation.value());
        }
        for (String printLine : printLines) {
            System.out.println(printLine);
        }
    }

    public void registerCommandCompletion(String key, ReturnStringListConsumer returnStringListConsumer) {
        // Each completion request calls the supplier again and takes an immutable copy of its
        // list.
        bukkitCommandManager.getCommandCompletions().registerCompletion(key, (c) -> {
            return ImmutableList.copyOf(returnStringListConsumer.call());
        });
    }

    @Override
    public void onDisable() {
        // Dependencies are disabled before JavaPlugin's own onDisable, and the map is cleared, so
        // a later enableEvravio would enable none.
        disableDependencies();
        super.onDisable();
    }

    public <V extends Dependency<JavaPlugin>> V getDependency(Class<V> vClass) {
        // Matches by exact class name, so a subclass of vClass is not found; returns null when
        // none matches.
        return (V) dependencyMap.values().stream().filter(javaPluginDependency -> javaPluginDependency.getClass().getName().equals(vClass.getName())).findFirst().orElse(null);
    }

    private void enableDependencies() {
        // Every dependency's onPreEnable runs before any onEnable; the order among dependencies
        // follows HashMap iteration, not insertion.
        for (Dependency<JavaPlugin> javaPluginDependency : dependencyMap.values())
            javaPluginDependency.onPreEnable();

        for (Dependency<JavaPlugin> javaPluginDependency : dependencyMap.values())
            javaPluginDependency.onEnable();
    }

    public Api getApi() {
        return api;
    }

    private void disableDependencies() {
        for (Dependency<JavaPlugin> javaPluginDependency : dependencyMap.values())
            javaPluginDependency.onDisable();

        dependencyMap.clear();
    }
}
