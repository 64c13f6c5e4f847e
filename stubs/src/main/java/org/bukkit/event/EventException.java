// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable cause) { super(cause); }
}
