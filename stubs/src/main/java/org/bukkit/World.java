// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public interface World {
    String getName();
    List<Player> getPlayers();
    Block getBlockAt(int x, int y, int z);
    Entity spawnEntity(Location location, EntityType type);
}
