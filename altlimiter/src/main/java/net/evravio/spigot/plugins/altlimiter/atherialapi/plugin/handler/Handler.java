/*
 * Base for plugin subsystems that register listeners and commands with Bukkit and run enable and
 * disable hooks. Each instance gets its own console logger, whose lines carry a millisecond
 * timestamp, a level tag and the concrete subclass name. Commands take one of two paths.
 * EvravioCommand objects are put into the server's CommandMap by reflection, and ACF BaseCommand
 * objects go through the plugin's command manager. enable() and disable() wrap the abstract
 * onEnable and onDisable so that each runs only on a change of state, starting from disabled.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.handler;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.Subcommand;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.logger.Logger;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.EvravioPlugin;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.AnnotationlessEvravioCommand;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.EvravioCommand;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.Command;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.utilities.MessageUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;

/**
 * P is the owning plugin type and T is the listener type kept in eventListeners.
 */
public abstract class Handler<P extends EvravioPlugin, T> {

    public P plugin;
    public Logger logger;

    protected List<T> eventListeners = new ArrayList<>();

    public Handler(P plugin) {
        this.plugin = plugin;
        // Handler.this.getClass() is read at call time and gives the concrete subclass, so a
        // subclass named JoinHandler logs as [JoinHandler]; MessageUtils.colorize turns the
        // ampersand codes into colours.
        this.logger = new Logger() {
            @Override
            public void info(String message) {
                Bukkit.getServer().getConsoleSender().sendMessage(MessageUtils.colorize("&d" + System.currentTimeMillis() + " &f[&aINFO&f] &f[&b" + Handler.this.getClass().getSimpleName() + "&f] &7" + message));
            }

            @Override
            public void debug(String message) {
                Bukkit.getServer().getConsoleSender().sendMessage(MessageUtils.colorize("&d" + System.currentTimeMillis() + " &f[&bDEBUG&f] &f[&b" + Handler.this.getClass().getSimpleName() + "&f] &f" + message));
            }

            @Override
            public void warn(String message) {
                Bukkit.getServer().getConsoleSender().sendMessage(MessageUtils.colorize("&d" + System.currentTimeMillis() + " &f[&eWARN&f] &f[&b" + Handler.this.getClass().getSimpleName() + "&f] &e" + message));
            }

            @Override
            public void trace(String message, Throwable throwable) {
                Bukkit.getServer().getConsoleSender().sendMessage(MessageUtils.colorize("&d" + System.currentTimeMillis() + " &f[&cERROR&f] &f[&b" + Handler.this.getClass().getSimpleName() + "&f] &4" + message));
                // The message goes to the console, but printStackTrace writes the stack trace to
                // standard error.
                throwable.printStackTrace();
            }
        };
    }

    /**
     * Only appends to eventListeners and logs; nothing in this method hooks the listener into the
     * server, and duplicates are kept.
     */
    public void registerListener(T t) {
        eventListeners.add(t);
        logger.info("Registered listener " + t.getClass().getSimpleName());
    }

    public void registerCommand(EvravioCommand evravioCommand) {
        if (evravioCommand instanceof AnnotationlessEvravioCommand) {
            AnnotationlessEvravioCommand annotationlessEvravioCommand = (AnnotationlessEvravioCommand) evravioCommand;
            // This annotation instance is built at runtime and its getters read through to the
            // command object on every call, so annotationless commands can follow the same
            // registration path as annotated ones.
            Command command = new Command() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return Command.class;
                }

                @Override
                public String name() {
                    return annotationlessEvravioCommand.getName();
                }

                @Override
                public String[] aliases() {
                    return annotationlessEvravioCommand.getAliases();
                }

                @Override
                public String description() {
                    return annotationlessEvravioCommand.getDescription();
                }

                @Override
                public String usage() {
                    return annotationlessEvravioCommand.getUsage();
                }
            };

            evravioCommand.setCommand(command);
        } else {
            // When the class has no @Command, setCommand is skipped and the code below uses
            // whatever getCommand() already returns.
            Command command = evravioCommand.getClass().getAnnotation(Command.class);
            if (command != null) {
                evravioCommand.setCommand(command);
            }
        }

        try {
            // getDeclaredField looks only at the server's own runtime class, not its superclasses.
            // Any failure here or below, including a failed cast, is caught and printed, and the
            // command is then not logged as registered.
            Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            bukkitCommandMap.setAccessible(true);
            CommandMap spigotCommandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());

            EvravioPlugin.ReflectCommand reflectCommand = new EvravioPlugin.ReflectCommand(evravioCommand.getCommand().name());
            reflectCommand.setAliases(Arrays.asList(evravioCommand.getCommand().aliases()));
            reflectCommand.setDescription(evravioCommand.getCommand().description());
            reflectCommand.setUsage(evravioCommand.getCommand().usage());
            reflectCommand.setExecutor(evravioCommand);

            // The first argument of CommandMap.register is the fallback prefix, here the command's
            // own name.
            spigotCommandMap.register(reflectCommand.spigotCommand.getCommand().name(), reflectCommand);
            logger.info("Registered command /" + evravioCommand.getCommand().name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerCommand(BaseCommand baseCommand) {
        // A handler that logs every exception and reports it as handled is installed only when none
        // is set, so a command's own handler is kept.
        if (baseCommand.getExceptionHandler() == null) {
            baseCommand.setExceptionHandler((command, registeredCommand, sender, args, t) -> {
                logger.trace("Exception in /" + command.getName(), t);
                return true;
            });
        }
        List<String> printLines = new ArrayList<>();
        plugin.getBukkitCommandManager().registerCommand(baseCommand);
        printLines.add("Registered command /" + baseCommand.getName());
        // Only methods declared on the command class itself are scanned, so @Subcommand methods
        // inherited from a superclass are not logged, and getDeclaredMethods gives no fixed order.
        for (Method method : Arrays.stream(baseCommand.getClass().getDeclaredMethods()).filter(x -> x.isAnnotationPresent(Subcommand.class)).collect(Collectors.toList())) {
            Subcommand subcommand = method.getAnnotation(Subcommand.class);
            printLines.add("             Registered sub command /" + baseCommand.getName() + " " + subcommand.value());
        }
        for (String line : printLines) {
            logger.info(line);
        }
    }

    public abstract void registerListeners();

    private boolean enabled;

    /**
     * The flag is set only after onEnable returns, so if onEnable throws, the handler stays
     * disabled and a later enable() runs onEnable again.
     */
    public void enable() {
        if (enabled) {
            return;
        }
        onEnable();
        logger.info("Enabled.");
        enabled = true;
    }

    /**
     * Does nothing unless enable() completed; as with enable, the flag changes only after
     * onDisable returns.
     */
    public void disable() {
        if (!enabled) {
            return;
        }
        onDisable();
        logger.info("Disabled.");
        enabled = false;
    }

    public abstract void onEnable();

    public abstract void onDisable();
}
