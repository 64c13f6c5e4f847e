package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command;

import org.bukkit.command.CommandSender;

/**
 * A command the plugin registers in the server's command map; onCommand runs when it is typed.
 */
public abstract class EvravioCommand {

    private Command command;

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public abstract boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args);
}
