// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
    InetSocketAddress getAddress();
    boolean isOnline();
    /** Main thread only, as on the host: throws IllegalStateException elsewhere. */
    void kickPlayer(String message);
}
