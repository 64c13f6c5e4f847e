// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.metadata.MetadataValue;

public interface Entity {
    UUID getUniqueId();
    Location getLocation();
    void remove();
    boolean isValid();
    /** Replaces the value of the same owning plug-in under that key. */
    void setMetadata(String key, MetadataValue value);
    boolean hasMetadata(String key);
    void setCustomName(String name);
    String getCustomName();
    void setCustomNameVisible(boolean visible);
    boolean isCustomNameVisible();
    void setGravity(boolean gravity);
    boolean hasGravity();
}
