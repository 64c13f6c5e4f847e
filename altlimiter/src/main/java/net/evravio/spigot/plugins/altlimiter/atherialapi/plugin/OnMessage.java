/*
 * Single-method hook that takes an asynchronous chat event together with a Callback carrying a
 * Boolean.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.Callback;

import org.bukkit.event.player.AsyncPlayerChatEvent;

@FunctionalInterface
public interface OnMessage {

    void onMessage(AsyncPlayerChatEvent event, Callback<Boolean> callback);

}
