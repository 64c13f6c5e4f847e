/*
 * Global registry mapping an ItemStack to a RightClick handler, applied to every player.
 * handleInteractEvent looks up the event's item and hands the handler two callbacks, one that
 * denies the event and one that unregisters the item.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemInteractHolder {

  /**
   * Lookup uses ItemStack equals and hashCode, so the held stack must match the registered one in
   * type, amount and meta.
   */
  private Map<ItemStack, RightClick> rightClickMap;

  public ItemInteractHolder() {
    this.rightClickMap = new HashMap<>();
  }

  public ItemInteractHolder addInteractListener(ItemStack itemStack, RightClick rightClick) {
    // The newer key and handler replace any earlier entry for an equal stack.
    if (this.rightClickMap.containsKey(itemStack)) {
      this.rightClickMap.remove(itemStack);
    }
    this.rightClickMap.put(itemStack, rightClick);
    return this;
  }

  public void handleInteractEvent(PlayerInteractEvent event) {
    Player player = event.getPlayer();
    ItemStack item = event.getItem();

    // Empty-hand interacts skip the lookup; no action check is made, so left clicks with a
    // matching item also reach the handler.
    if (event.hasItem()) {
      if (this.rightClickMap.containsKey(item)) {
        RightClick rightClick = this.rightClickMap.get(item);
        rightClick.onRightClick(player, item, new CancelCallBack() {
          @Override
          public void call(Boolean bool) {
            // call(false) does nothing, so the event stays as other listeners left it.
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
              // The callback captures the map and item, so the handler may unregister the item
              // later; removal then affects all players.
              rightClickMap.remove(item);
            }
          }
        });
      }
    }
  }


}
