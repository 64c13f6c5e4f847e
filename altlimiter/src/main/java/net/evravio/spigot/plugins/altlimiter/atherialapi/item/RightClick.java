/*
 * Handler run for a matching item interact; it may deny the event or unregister itself through the
 * callbacks.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@FunctionalInterface
public interface RightClick {

  void onRightClick(Player player, ItemStack item, CancelCallBack cancelCallBack, RemoveCallback removeCallback);

}
