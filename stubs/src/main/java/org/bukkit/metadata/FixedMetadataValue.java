// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin owner;
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.owner = owningPlugin;
        this.value = value;
    }

    @Override public Object value() { return value; }
    @Override public boolean asBoolean() { return Boolean.TRUE.equals(value) || "true".equals(String.valueOf(value)); }
    @Override public Plugin getOwningPlugin() { return owner; }
}
