// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.command;

import java.util.*;

public abstract class Command {
    private final String name;
    private List<String> aliases = new ArrayList<>();
    private String description = "";
    private String usage;

    protected Command(String name) {
        this.name = name;
        this.usage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() { return name; }
    public List<String> getAliases() { return aliases; }
    public String getDescription() { return description; }
    public String getUsage() { return usage; }

    public Command setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
        return this;
    }

    public Command setDescription(String description) {
        // This stub keeps a null as given, here and in setUsage, where Bukkit stores an empty
        // string instead.
        this.description = description;
        return this;
    }

    public Command setUsage(String usage) {
        this.usage = usage;
        return this;
    }
}
