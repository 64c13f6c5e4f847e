// Stand-in for ACF (co.aikar.commands): only what this plug-in calls.
package co.aikar.commands;

import co.aikar.commands.annotation.Subcommand;
import java.lang.reflect.*;
import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.plugin.Plugin;

/**
  * Puts a BaseCommand into the server's command map under its name. Typed as "name sub args...", it runs the
  * method annotated @Subcommand("sub") with the sender and the remaining arguments; what that method throws
  * goes to the command's exception handler. No subcommand, or an unknown one, answers the usage line.
  */
public class BukkitCommandManager {
    private final Plugin plugin;
    private final CommandCompletions completions = new CommandCompletions();

    public BukkitCommandManager(Plugin plugin) { this.plugin = plugin; }

    public CommandCompletions getCommandCompletions() { return completions; }

    public void registerCommand(BaseCommand command) {
        ((StandInServer) Bukkit.getServer()).getCommandMap().register(plugin.getName(), new Command(command.getName()) {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                for (Method method : command.getClass().getMethods()) {
                    Subcommand sub = method.getAnnotation(Subcommand.class);
                    if (sub != null && args.length > 0 && sub.value().equalsIgnoreCase(args[0])) {
                        String[] rest = Arrays.copyOfRange(args, 1, args.length);
                        try {
                            method.invoke(command, sender, rest);
                        } catch (InvocationTargetException e) {
                            ExceptionHandler handler = command.getExceptionHandler();
                            if (handler == null || !handler.execute(command, new RegisteredCommand(), new CommandIssuer() { }, Arrays.asList(rest), e.getCause())) {
                                throw new IllegalStateException("Exception in /" + label + " " + args[0], e.getCause());
                            }
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                        return true;
                    }
                }
                sender.sendMessage("Usage: /" + label + " <subcommand>");
                return true;
            }
        });
    }
}
