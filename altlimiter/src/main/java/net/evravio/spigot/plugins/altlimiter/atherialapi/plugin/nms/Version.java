package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.nms;

import org.bukkit.Bukkit;

/**
 * The NMS revisions the plugin supports, named as the server's package names them.
 */
public enum Version {

    v1_8_R1, v1_8_R2, v1_8_R3, v1_9_R1, v1_9_R2, v1_10_R1, v1_11_R1, v1_12_R1;

    /**
     * The running server's revision, read from its package (org.bukkit.craftbukkit.v1_12_R1), or
     * null when it is not supported.
     */
    public static Version getVersion() {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        String revision = packageName.substring(packageName.lastIndexOf('.') + 1);
        for (Version version : values()) {
            if (version.name().equals(revision)) {
                return version;
            }
        }
        return null;
    }

    public String getVersionString() {
        return name();
    }

    public Class<? extends VersionProvider> getVersionProviderClass() {
        return Provider.class;
    }

    public static class Provider implements VersionProvider {

        @Override
        public Version getVersion() {
            return Version.getVersion();
        }
    }
}
