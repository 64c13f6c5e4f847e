// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event.player;

import java.net.InetAddress;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/** Fired before the player is in the world. */
public class PlayerLoginEvent extends PlayerEvent {
    private static final HandlerList HANDLERS = new HandlerList();
    private final InetAddress address;
    private Result result = Result.ALLOWED;
    private String message = "";

    /**
     * The hostname is ignored here, whereas Bukkit keeps it for getHostname().
     */
    public PlayerLoginEvent(Player player, String hostname, InetAddress address) {
        super(player);
        this.address = address;
    }

    public InetAddress getAddress() { return address; }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }
    public String getKickMessage() { return message; }
    public void setKickMessage(String message) { this.message = message; }
    @Override public HandlerList getHandlers() { return HANDLERS; }
    public static HandlerList getHandlerList() { return HANDLERS; }

    /**
     * Bukkit's Result also has KICK_FULL, KICK_BANNED and KICK_WHITELIST.
     */
    public enum Result { ALLOWED, KICK_OTHER }
}
