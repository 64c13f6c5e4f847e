// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.entity;

public interface ArmorStand extends Entity {
    void setMarker(boolean marker);
    void setBasePlate(boolean basePlate);
    void setVisible(boolean visible);
    boolean isVisible();
}
