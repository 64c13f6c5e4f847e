// Stand-in for ACF (co.aikar.commands): only what this plug-in calls.
package co.aikar.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.plugin.Plugin;

/** Puts a BaseCommand into the server's command map under its name; typed, it only answers with its usage. */
public class BukkitCommandManager {
    private final Plugin plugin;
    private final CommandCompletions completions = new CommandCompletions();

    public BukkitCommandManager(Plugin plugin) { this.plugin = plugin; }

    public CommandCompletions getCommandCompletions() { return completions; }

    public void registerCommand(BaseCommand command) {
        ((StandInServer) Bukkit.getServer()).getCommandMap().register(plugin.getName(), new Command(command.getName()) {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                sender.sendMessage("Usage: /" + label + " <subcommand>");
                return true;
            }
        });
    }
}
