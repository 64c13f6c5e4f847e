// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit;

import java.util.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Each method here keeps the name and signature of Bukkit's Server.
 */
public interface Server {
    String getName();
    String getVersion();
    boolean getOnlineMode();
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayerExact(String name);
    List<World> getWorlds();
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    ConsoleCommandSender getConsoleSender();
    boolean isPrimaryThread();
}
