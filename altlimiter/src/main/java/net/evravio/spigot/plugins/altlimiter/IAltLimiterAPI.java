/*
 * Contract for counting accounts per IP address and checking an address asynchronously for proxy
 * or VPN use.
 */
package net.evravio.spigot.plugins.altlimiter;

import java.net.InetSocketAddress;
import java.util.function.Consumer;

import org.bukkit.entity.Player;

public interface IAltLimiterAPI {

    int getAltCount(String address);

    int getAltCount(Player player);

    void checkProxyVPN(String hostAddress, Consumer<Boolean> result);

    int getAltCount(InetSocketAddress address);
}
