/*
 * Sets which mob a spawner block at a given location produces, returning false without changing
 * anything when that block is not a spawner.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.utilities;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class SpawnerUtils {

    /**
     * Set type of spawner
     *
     * @param loc location of spawner
     * @param entityType of spawner type
     */
    public static boolean setSpawnerCreature(Location loc, EntityType entityType) {
        Block block = loc.getBlock();

        // Both checks must pass before the cast below, so a non-spawner block returns false
        // instead of throwing a ClassCastException.
        if(block.getType() != Material.MOB_SPAWNER || !(block.getState() instanceof CreatureSpawner)){
            return false;
        }

        CreatureSpawner creatureSpawner = (CreatureSpawner) block.getState();
        creatureSpawner.setSpawnedType(entityType);
        // The state is a snapshot, so the new type reaches the world only once it is written back;
        // passing true forces that write.
        creatureSpawner.update(true);

        return true;
    }
}
