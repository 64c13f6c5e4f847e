// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class EntitySpawnEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private boolean cancelled;

    /**
     * The entity is ignored here, whereas Bukkit keeps it for getEntity().
     */
    public EntitySpawnEvent(Entity entity) { }

    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
    @Override public HandlerList getHandlers() { return HANDLERS; }
    public static HandlerList getHandlerList() { return HANDLERS; }
}
