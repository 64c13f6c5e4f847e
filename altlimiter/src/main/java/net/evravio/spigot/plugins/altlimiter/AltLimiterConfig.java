/*
 * Defaults for the plugin's config.yml settings, held in public static fields. The SerializedName
 * annotation names the key for each field. With the default limit of 2, a third player from the
 * same address is over the limit. Kick messages are lists of lines with '&' colour codes.
 */
package net.evravio.spigot.plugins.altlimiter;

import java.util.Arrays;
import java.util.List;

import net.evravio.spigot.plugins.altlimiter.atherialapi.config.EvravioConfig;
import net.evravio.spigot.plugins.altlimiter.atherialapi.config.SerializedName;

import org.bukkit.plugin.Plugin;

public class AltLimiterConfig extends EvravioConfig {

    @SerializedName("limit")
    public static Integer altLimit = 2;

    @SerializedName("metrics")
    public static Boolean enableMetrics = true;

    @SerializedName("blockVPNS")
    public static Boolean blockVPNS = true;

    @SerializedName("kickMessage")
    public static List<String> kickMessageStringList = Arrays.asList("&cYou cannot bypass the alt limit");

    @SerializedName("vpnKicKMessage")
    public static List<String> kickVPNMessageStringList = Arrays.asList("&cNo VPNS!");

    /**
     * The dotted key points to bypassPermission inside a permissions section.
     */
    @SerializedName("permissions.bypassPermission")
    public static String bypassPermission = "altlimiter.bypass";
    public AltLimiterConfig(Plugin plugin) {
        super("config.yml", plugin);
    }
}
