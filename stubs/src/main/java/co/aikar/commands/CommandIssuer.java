// Stand-in for ACF (co.aikar.commands): only what this plug-in calls.
package co.aikar.commands;

public interface CommandIssuer {
}
