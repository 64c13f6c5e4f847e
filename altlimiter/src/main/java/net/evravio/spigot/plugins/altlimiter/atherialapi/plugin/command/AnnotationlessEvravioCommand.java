package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command;

/**
 * A command that gives its name, aliases, description and usage itself instead of a @Command.
 */
public abstract class AnnotationlessEvravioCommand extends EvravioCommand {

    public abstract String getName();

    public abstract String[] getAliases();

    public abstract String getDescription();

    public abstract String getUsage();
}
