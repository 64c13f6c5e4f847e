/*
 * Caps how many online players may share one address, and can kick players whose address the VPN
 * checker flags. Settings are read from AltLimiterConfig static fields. initConfigs and
 * initDependencies run from the EvravioPlugin constructor, configs first. onEvravioEnable then
 * calls enableEvravio before it builds the checker, the login and join listeners, and the API.
 */
package net.evravio.spigot.plugins.altlimiter;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.VPNChecker;
import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.utilities.StringUtils;
import net.evravio.spigot.plugins.altlimiter.atherialapi.event.EvravioEventListener;
import net.evravio.spigot.plugins.altlimiter.atherialapi.metrics.Metrics;
import net.evravio.spigot.plugins.altlimiter.atherialapi.metrics.MetricsDependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.EvravioPlugin;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.EvravioTasks;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.utilities.MessageUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class AltLimiter extends EvravioPlugin {

    private VPNChecker vpnChecker;
    private EvravioEventListener eventListener;

    /**
     * Set only in onEvravioEnable, so this is null before the plugin is enabled.
     */
    private static IAltLimiterAPI altLimiterAPI;

    public static IAltLimiterAPI getAltLimiterAPI() {
        return altLimiterAPI;
    }

    @Override
    public void initDependencies() {
        // This runs from the superclass constructor right after initConfigs, so the config values
        // are already read.
        if (AltLimiterConfig.enableMetrics) {
            // The pie reports the configured limit as text, for example a limit of 3 gives "3".
            addDependency(new MetricsDependency(this, metrics -> metrics.addCustomChart(new Metrics.SimplePie("average_limit", () -> AltLimiterConfig.altLimit + ""))));
        }
    }

    @Override
    public void initConfigs() {
        // The instance is not kept; only the constructor call is needed.
        new AltLimiterConfig(this);
    }

    @Override
    public void onEvravioEnable() {
        enableEvravio();

        vpnChecker = new VPNChecker();

        eventListener = EvravioEventListener.create(this);
        eventListener.listen((PlayerLoginEvent event) -> {
            // Players with the bypass permission skip the alt limit but not the VPN check on join.
            if (event.getPlayer().hasPermission(AltLimiterConfig.bypassPermission)) return;
            // Both sides use InetAddress.toString, so the same address gives the same string.
            if (!isPlayerAllowedToJoin(event.getAddress().toString())) {
                event.setResult(PlayerLoginEvent.Result.KICK_OTHER);
                // The configured lines are joined into one kick message and colorized.
                event.setKickMessage(MessageUtils.colorize(StringUtils.getStringFromStringList(AltLimiterConfig.kickMessageStringList)));
            }
        });

        // Must come before any EvravioTasks.run, which the VPN kick below uses.
        EvravioTasks.setPlugin(this);
        altLimiterAPI = new AltLimiterAPI(this);

        eventListener.listen((PlayerJoinEvent event) -> {
            if (AltLimiterConfig.blockVPNS) {
                // getHostAddress gives the bare textual IP that the checker caches and sends.
                String hostAddress = event.getPlayer().getAddress().getAddress().getHostAddress();
                vpnChecker.check(hostAddress, result -> {
                    if (result) {
                        // The check answers off the main thread; kick on the server thread
                        EvravioTasks.run(() -> {
                            Player player = event.getPlayer();
                            // The player may have left before the remote answer arrives.
                            if (player != null && player.isOnline()) {
                                player.kickPlayer(MessageUtils.colorize(StringUtils.getStringFromStringList(AltLimiterConfig.kickVPNMessageStringList)));
                            }
                        });
                    }
                });
            }
        });
    }

    private boolean isPlayerAllowedToJoin(String ip) {
        // The player logging in is not online yet. With a limit of 2, two players already on that
        // address give 2 < 2, which is false, so the new login is refused. One player already on
        // gives 1 < 2, so it is allowed.
        return getPlayers(player -> player.getAddress().getAddress().toString().equals(ip)).size() < AltLimiterConfig.altLimit;
    }

    public VPNChecker getVpnChecker() {
        return vpnChecker;
    }

}
