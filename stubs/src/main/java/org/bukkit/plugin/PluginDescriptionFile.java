// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<?, ?> yml;

    public PluginDescriptionFile(InputStream stream) {
        yml = new Yaml().load(stream);
        // Bukkit throws its checked InvalidDescriptionException here and also requires a version;
        // this stub throws IllegalArgumentException and accepts a missing version.
        if (yml == null || yml.get("name") == null || yml.get("main") == null) {
            throw new IllegalArgumentException("plugin.yml needs name and main");
        }
    }

    public String getName() { return yml.get("name").toString(); }
    public String getVersion() { return String.valueOf(yml.get("version")); }
    public String getMain() { return yml.get("main").toString(); }
}
