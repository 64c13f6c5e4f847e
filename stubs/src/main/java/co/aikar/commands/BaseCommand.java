// Stand-in for ACF (co.aikar.commands): only what this plug-in calls.
package co.aikar.commands;

/** Named by its class's simple name in lower case. */
public abstract class BaseCommand {
    private ExceptionHandler exceptionHandler;

    public String getName() { return getClass().getSimpleName().toLowerCase(); }
    public ExceptionHandler getExceptionHandler() { return exceptionHandler; }

    public BaseCommand setExceptionHandler(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
        return this;
    }
}
