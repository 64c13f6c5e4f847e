/*
 * Tells whether a block Action is a right click, in air or on a block; null gives false.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item.utilities;

import org.bukkit.event.block.Action;

public class InteractUtils {

  public static boolean isRightClick(Action action) {
    return action != null && (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK);
  }

}
