// Stand-in server (not CraftBukkit): the host side that this plug-in rests on.
package org.bukkit.craftbukkit.v1_12_R1;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/** An op (kept by name on the server) has every permission, a non-op none. */
public final class StandInPlayer extends StandInEntity implements Player {
    private final StandInServer server;
    private final String name;
    private final InetSocketAddress address;

    StandInPlayer(StandInServer server, StandInWorld world, String name, InetSocketAddress address) {
        super(world, new Location(world, 0.5, 64, 0.5), UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.server = server;
        this.name = name;
        this.address = address;
    }

    @Override public String getName() { return name; }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public boolean isOnline() { return world.players.contains(this); }
    @Override public boolean hasPermission(String permission) { return server.ops.contains(name.toLowerCase()); }
    /**
     * Goes to the console of this stub, unlike Bukkit, which sends the message to the player's
     * client.
     */
    @Override public void sendMessage(String message) { server.print("(to " + name + ") " + message); }

    @Override
    public void kickPlayer(String message) {
        if (!server.isPrimaryThread()) {
            throw new IllegalStateException("Asynchronous player kick!");
        }
        server.disconnect(this, message);
    }
}
