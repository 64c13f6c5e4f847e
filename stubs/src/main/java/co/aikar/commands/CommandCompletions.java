// Stand-in for ACF (co.aikar.commands): only what this plug-in calls.
package co.aikar.commands;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class CommandCompletions {
    private final Map<String, CommandCompletionHandler> handlers = new ConcurrentHashMap<>();

    /**
     * Handlers are only stored here; nothing in this stub ever asks them for completions, as ACF
     * does when it tab-completes.
     */
    public CommandCompletionHandler registerCompletion(String key, CommandCompletionHandler handler) { return handlers.put(key, handler); }

    public interface CommandCompletionHandler {
        Collection<String> getCompletions(CommandIssuer context);
    }
}
