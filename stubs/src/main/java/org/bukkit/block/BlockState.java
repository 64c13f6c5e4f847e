// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.block;

public interface BlockState {
    /** Writes the snapshot back; without force only when the block's type is still the snapshot's. */
    boolean update(boolean force);
}
