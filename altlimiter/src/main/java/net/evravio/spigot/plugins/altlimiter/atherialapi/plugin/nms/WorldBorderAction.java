/*
 * Names the kinds of world border change, such as resizing, recentring and warning settings.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.nms;

public enum WorldBorderAction {

    SET_SIZE,
    LERP_SIZE,
    SET_CENTER,
    INITIALIZE,
    SET_WARNING_TIME,
    SET_WARNING_BLOCKS;

}
