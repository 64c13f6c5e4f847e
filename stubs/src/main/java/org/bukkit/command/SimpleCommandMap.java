// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.command;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleCommandMap implements CommandMap {
    private final Map<String, Command> known = new ConcurrentHashMap<>();

    /** A name or alias already taken stays with its first command; fallbackPrefix:name always goes to this one. */
    @Override
    public boolean register(String fallbackPrefix, Command command) {
        String name = command.getName().toLowerCase();
        known.put(fallbackPrefix.toLowerCase() + ":" + name, command);
        command.getAliases().forEach(alias -> known.putIfAbsent(alias.toLowerCase(), command));
        return known.putIfAbsent(name, command) == null;
    }

    /** Runs the command named by the line's first word (name or alias); false if none is. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").trim().split(" +");
        Command command = known.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
