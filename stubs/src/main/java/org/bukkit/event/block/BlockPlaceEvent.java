// Stand-in for the Bukkit API: only what this plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** getBlock() is the placed block; the other arguments are not read here. */
public class BlockPlaceEvent extends BlockEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand,
            Player thePlayer, boolean canBuild) {
        super(placedBlock);
    }

    @Override public HandlerList getHandlers() { return HANDLERS; }
    public static HandlerList getHandlerList() { return HANDLERS; }
}
