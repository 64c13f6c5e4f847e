// Stand-in server (not CraftBukkit): the host side that this plug-in rests on.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.metadata.MetadataValue;

class StandInEntity implements Entity {
    final StandInWorld world;
    private final UUID uuid;
    private final Location location;
    private final Map<String, List<MetadataValue>> metadata = new ConcurrentHashMap<>();
    private volatile String customName;
    private volatile boolean customNameVisible;
    private volatile boolean gravity = true;

    StandInEntity(StandInWorld world, Location location) { this(world, location, UUID.randomUUID()); }

    StandInEntity(StandInWorld world, Location location, UUID uuid) {
        this.world = world;
        this.location = location.clone();
        this.uuid = uuid;
    }

    @Override public UUID getUniqueId() { return uuid; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public void remove() { world.entities.remove(this); }
    @Override public boolean isValid() { return world.entities.contains(this); }
    @Override public boolean hasMetadata(String key) { return !metadata.getOrDefault(key, Collections.emptyList()).isEmpty(); }
    @Override public void setCustomName(String name) { customName = name; }
    @Override public String getCustomName() { return customName; }
    @Override public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    @Override public boolean isCustomNameVisible() { return customNameVisible; }
    /**
     * Gravity is only stored here; nothing moves the entity, whose location stays where it was
     * spawned, unlike Bukkit, where an entity with gravity falls.
     */
    @Override public void setGravity(boolean gravity) { this.gravity = gravity; }
    @Override public boolean hasGravity() { return gravity; }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        values.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        values.add(value);
    }

    static final class Stand extends StandInEntity implements ArmorStand {
        private volatile boolean visible = true;

        Stand(StandInWorld world, Location location) { super(world, location); }

        /**
         * Both settings are ignored in this stub, unlike Bukkit, where a marker stand gets a tiny
         * hitbox and setBasePlate shows or hides the plate.
         */
        @Override public void setMarker(boolean marker) { }
        @Override public void setBasePlate(boolean basePlate) { }
        @Override public void setVisible(boolean visible) { this.visible = visible; }
        @Override public boolean isVisible() { return visible; }
    }
}
