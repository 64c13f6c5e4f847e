/*
 * Per-player counterpart of the global item registry: maps ItemStack to RightClick for one player
 * UUID. handlePlayerInteractEvent acts only when the event's player matches that UUID, then looks
 * up the held item by ItemStack equality and passes the handler a deny callback and a remove
 * callback, the same pair the global holder builds.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerItemInteractHolder {

  /**
   * Owner of this registry, set once in the constructor and compared against each event's player.
   */
  private UUID playerUuid;
  private Map<ItemStack, RightClick> rightClickMap;

  public PlayerItemInteractHolder(UUID playerUuid) {
    this.playerUuid = playerUuid;
    // ConcurrentHashMap, so handlers may be added while an event is being handled.
    this.rightClickMap = new ConcurrentHashMap<>();
  }

  public PlayerItemInteractHolder addInteractListener(ItemStack itemStack, RightClick rightClick) {
    // The newer key and handler replace any earlier entry for an equal stack.
    if (this.rightClickMap.containsKey(itemStack)) {
      this.rightClickMap.remove(itemStack);
    }
    this.rightClickMap.put(itemStack, rightClick);
    return this;
  }

  public void handlePlayerInteractEvent(PlayerInteractEvent event) {
    Player player = event.getPlayer();

    // Events from any other player are ignored, even if this holder is reached with them.
    if (player.getUniqueId().equals(this.playerUuid)) {
      // Empty-hand interacts skip the lookup, and no action check is made, so left clicks with a
      // matching item count too.
      if (event.hasItem()) {
        ItemStack item = event.getItem();

        if (this.rightClickMap.containsKey(item)) {
          RightClick rightClick = this.rightClickMap.get(item);
          rightClick.onRightClick(player, item, new CancelCallBack() {
            @Override
            public void call(Boolean bool) {
              // call(false) leaves the event unchanged.
              if (bool) {
                event.setCancelled(true);
                event.setUseInteractedBlock(Event.Result.DENY);
                event.setUseItemInHand(Event.Result.DENY);
              }
            }
          }, new RemoveCallback() {
            @Override
            public void call(Boolean bool) {
              if (bool) {
                // Removes the handler only from this player's map; the global registry keeps its
                // own entry for the item.
                rightClickMap.remove(item);
              }
            }
          });
        }
      }
    }
  }

}
