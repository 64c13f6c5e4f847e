package es.quarivik.npc.hologram;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

public interface Hologram<V extends Entity> {

    /**
     * @param location The location to spawn.
     * @return the entity spawned
     */
    V spawn(Location location);

    /**
     * Destroy this hologram entity
     */
    void remove();

    boolean isSpawned();

    Plugin getPlugin();

    String getText();

    V getEntity();
}
