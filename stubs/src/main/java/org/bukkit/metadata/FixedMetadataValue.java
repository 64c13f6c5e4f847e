// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin owner;

    public FixedMetadataValue(Plugin owningPlugin, Object value) { this.owner = owningPlugin; }

    @Override public Plugin getOwningPlugin() { return owner; }
}
