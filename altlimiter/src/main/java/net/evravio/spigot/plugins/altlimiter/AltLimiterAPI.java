/*
 * Counts online players sharing an IP address and passes VPN checks on to the plugin's checker.
 * Every getAltCount overload turns its argument into the InetAddress string form and ends in the
 * String version, which filters the players from altLimiter.getPlayers.
 */
package net.evravio.spigot.plugins.altlimiter;

import java.net.InetSocketAddress;
import java.util.function.Consumer;

import org.bukkit.entity.Player;

public class AltLimiterAPI implements IAltLimiterAPI {

    private AltLimiter altLimiter;

    protected AltLimiterAPI(AltLimiter altLimiter) {
        this.altLimiter = altLimiter;
    }

    @Override
    public int getAltCount(String address) {
        return altLimiter.getPlayers(player -> player.getAddress().getAddress().toString().equals(address)).size();
    }

    @Override
    public int getAltCount(Player player) {
        return getAltCount(player.getAddress().getAddress().toString());
    }

    @Override
    public void checkProxyVPN(String hostAddress, Consumer<Boolean> result) {
        altLimiter.getVpnChecker().check(hostAddress, result::accept);
    }

    /**
     * An unresolved socket address has no InetAddress, so its whole toString is compared instead.
     */
    @Override
    public int getAltCount(InetSocketAddress address) {
        // compare by IP only, the way online players are matched
        return getAltCount(address.getAddress() != null ? address.getAddress().toString() : address.toString());
    }
}
