/*
 * Boolean callback handed to right-click handlers; cancel() passes true, which the holders'
 * implementations use to deny the interact event.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.Callback;

public abstract class CancelCallBack implements Callback<Boolean> {

  public void cancel() {
    this.call(true);
  }

  public abstract void call(Boolean bool);

}
