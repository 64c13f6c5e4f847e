// Stand-in for ACF (co.aikar.commands): only what this plug-in calls.
package co.aikar.commands;

import java.util.List;

public interface ExceptionHandler {
    boolean execute(BaseCommand command, RegisteredCommand registeredCommand, CommandIssuer sender, List<String> args, Throwable t);
}
