/*
 * Routes each PlayerInteractEvent to the handler registries of an ItemInteractDependency: first
 * the clicking player's own holder, then the global holder. Both see the same event, so a handler
 * in either can deny it, and global handlers still run after a per-player one has cancelled.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item.listeners;

import net.evravio.spigot.plugins.altlimiter.atherialapi.item.ItemInteractDependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.item.ItemInteractHolder;
import net.evravio.spigot.plugins.altlimiter.atherialapi.item.PlayerItemInteractHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

  private ItemInteractDependency itemInteractDependency;

  public PlayerInteractListener(ItemInteractDependency itemInteractDependency) {
    this.itemInteractDependency = itemInteractDependency;
  }

  /**
   * Without ignoreCancelled, this also runs for interacts that other listeners already cancelled.
   */
  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event) {
    if (this.itemInteractDependency != null) {
      if (this.itemInteractDependency.getPlayerItemInteractHolderMap() != null) {
        // Players with no entry, such as those who quit, skip per-player handlers but still reach
        // the global ones.
        if (this.itemInteractDependency.getPlayerItemInteractHolderMap().containsKey(event.getPlayer().getUniqueId())) {
          PlayerItemInteractHolder playerItemInteractHolder = this.itemInteractDependency.getPlayerInteractHolder(event.getPlayer().getUniqueId());
          playerItemInteractHolder.handlePlayerInteractEvent(event);
        }
      }

      // Read on every event, because addInteractListener reassigns the field and onPreEnable
      // replaces it.
      ItemInteractHolder itemInteractHolder = this.itemInteractDependency.getItemInteractHolder();
      if (itemInteractHolder != null) {
        itemInteractHolder.handleInteractEvent(event);
      }
    }
  }

}
