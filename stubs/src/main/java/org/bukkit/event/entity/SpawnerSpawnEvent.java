// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Entity;

/** Has no handler list of its own: it goes through EntitySpawnEvent's. */
public class SpawnerSpawnEvent extends EntitySpawnEvent {
    public SpawnerSpawnEvent(Entity spawnee, CreatureSpawner spawner) { super(spawnee); }
}
