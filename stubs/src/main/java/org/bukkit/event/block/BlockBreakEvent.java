// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class BlockBreakEvent extends BlockEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    public BlockBreakEvent(Block block, Player player) { super(block); }

    @Override public HandlerList getHandlers() { return HANDLERS; }
    public static HandlerList getHandlerList() { return HANDLERS; }
}
