// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;

/** Equal by type. */
public class ItemStack {
    private final Material type;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).type == type; }

    @Override
    public int hashCode() { return Objects.hashCode(type); }
}
