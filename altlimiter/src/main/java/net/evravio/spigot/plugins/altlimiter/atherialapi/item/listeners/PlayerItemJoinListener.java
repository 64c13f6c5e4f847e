/*
 * Creates an empty per-player registry when a player joins, so per-player item handlers can be
 * stored and looked up for them.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item.listeners;

import net.evravio.spigot.plugins.altlimiter.atherialapi.item.ItemInteractDependency;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerItemJoinListener implements Listener {

  private ItemInteractDependency itemInteractDependency;

  public PlayerItemJoinListener(ItemInteractDependency itemInteractDependency) {
    this.itemInteractDependency = itemInteractDependency;
  }

  @EventHandler (ignoreCancelled = true)
  public void onPlayerJoin(PlayerJoinEvent event) {
    // addPlayer keeps an existing holder, so handlers registered for this UUID before login remain
    // in place.
    this.itemInteractDependency.addPlayer(event.getPlayer());
  }

}
