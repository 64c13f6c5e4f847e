// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private String header;
    private boolean copyDefaults;

    /**
     * Unlike Bukkit's, this constructor takes no owning configuration.
     */
    YamlConfigurationOptions() { }

    public String header() { return header; }
    public boolean copyDefaults() { return copyDefaults; }

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
