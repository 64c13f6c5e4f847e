/*
 * Drops a player's per-player registry when they quit, discarding every item handler registered
 * for that player.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item.listeners;

import net.evravio.spigot.plugins.altlimiter.atherialapi.item.ItemInteractDependency;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerItemQuitListener implements Listener {

  private ItemInteractDependency itemInteractDependency;

  public PlayerItemQuitListener(ItemInteractDependency itemInteractDependency) {
    this.itemInteractDependency = itemInteractDependency;
  }

  @EventHandler (ignoreCancelled = true)
  public void onPlayerQuit(PlayerQuitEvent event) {
    // On the next join the player gets a fresh, empty holder from the join listener.
    this.itemInteractDependency.removePlayer(event.getPlayer());
  }

}
