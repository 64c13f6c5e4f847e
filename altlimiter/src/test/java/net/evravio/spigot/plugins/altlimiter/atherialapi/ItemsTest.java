/*
 * Checks that listeners added for an item stack run when a player right-clicks with it, and that a
 * handler can deny the click or remove its own listener. The test plug-in runs on a test server,
 * player a logs in through the console, and events fired through the plug-in manager drive the
 * item-interact dependency, whose handlers record into a list. The player's holder must exist
 * after login and be gone after quit.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.evravio.spigot.plugins.altlimiter.TestServer;
import net.evravio.spigot.plugins.altlimiter.atherialapi.item.ItemInteractDependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.item.utilities.InteractUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemsTest {

    @TempDir
    File root;

    /**
     * Builds a right-click-in-air event holding a new stack of the given material with no clicked
     * block, fires it so registered handlers see it, and returns it so the caller can read what
     * they set.
     */
    private static PlayerInteractEvent click(Player player, Material held) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, new ItemStack(held), null, BlockFace.SELF);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void itemHandlersRunForTheHeldStackWithCancelAndRemove() throws Exception {
        List<String> ran = new ArrayList<>();
        try (TestServer server = new TestServer(root)) {
            ItemInteractDependency items = server.startTestPlugin(TestPlugin.class).getDependency(ItemInteractDependency.class);
            server.console("login a 127.0.0.2");
            Player player = Bukkit.getPlayerExact("a");
            assertNotNull(items.getPlayerInteractHolder(player.getUniqueId()));

            items.addInteractListener(new ItemStack(Material.DIAMOND), (who, item, cancel, remove) -> {
                ran.add("global " + who.getName());
                cancel.cancel();
            });
            // This listener removes itself on its first run, so the expected list traces as: first
            // click runs own then global, the second click only global, the stone click neither.
            items.addInteractListener(player, new ItemStack(Material.DIAMOND), (who, item, cancel, remove) -> {
                ran.add("own");
                remove.remove();
            });
            PlayerInteractEvent first = click(player, Material.DIAMOND);
            assertEquals(Event.Result.DENY, first.useItemInHand());
            click(player, Material.DIAMOND);
            // Nothing listens for stone, so no handler denies this click and its result stays
            // DEFAULT.
            assertEquals(Event.Result.DEFAULT, click(player, Material.STONE).useItemInHand());
            assertEquals(List.of("own", "global a", "global a"), ran);

            server.console("quit a");
            assertNull(items.getPlayerInteractHolder(player.getUniqueId()));
        }
        // A right click on a block counts, a left click in air does not, and a null action gives
        // false instead of throwing.
        assertTrue(InteractUtils.isRightClick(Action.RIGHT_CLICK_BLOCK));
        assertFalse(InteractUtils.isRightClick(Action.LEFT_CLICK_AIR));
        assertFalse(InteractUtils.isRightClick(null));
    }
}
