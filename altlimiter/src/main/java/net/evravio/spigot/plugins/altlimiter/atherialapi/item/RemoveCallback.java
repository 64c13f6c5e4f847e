/*
 * Boolean callback for right-click handlers: remove() passes true to unregister the clicked item's
 * handler, keep() passes false and leaves it.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.Callback;

public abstract class RemoveCallback implements Callback<Boolean> {

  public void remove() {
    this.call(true);
  }

  public void keep() {
    this.call(false);
  }

  public abstract void call(Boolean bool);

}
