package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.nms;

/**
 * Gives access to the server internals of one NMS version.
 */
public interface VersionProvider {

    Version getVersion();
}
