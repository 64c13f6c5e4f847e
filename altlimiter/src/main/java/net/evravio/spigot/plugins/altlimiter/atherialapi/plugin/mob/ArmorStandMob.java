/*
 * Abstract group of named armor stand parts that share one tracked mob location and are shifted
 * together.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.mob;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;

public abstract class ArmorStandMob {

    private Location location;

    private Map<String, Part> parts;

    public ArmorStandMob(Location location) {
        this.location = location;
        this.parts = new ConcurrentHashMap<>();

    }

    public void addPart(String name, Part part) {
        parts.put(name, part);
    }

    public void moveTo(double x, double y, double z) {
        for (Part part : parts.values()) {
            part.getArmorStand().teleport(part.getArmorStand().getLocation().add(x, y, z));
        }
        // Cloned before adding because Location.add changes the object in place, which would alter
        // the Location passed to the constructor.
        location = location.clone().add(x, y, z);
    }

    /**
     * Moves every part by the offset from the mob's location to the given one.
     */
    public void teleport(Location location) {
        // Example: a mob at (10, 64, 10) and a target of (12, 64, 7) give moveTo(2, 0, -3).
        moveTo(location.getX() - this.location.getX(), location.getY() - this.location.getY(), location.getZ() - this.location.getZ());
    }
}
