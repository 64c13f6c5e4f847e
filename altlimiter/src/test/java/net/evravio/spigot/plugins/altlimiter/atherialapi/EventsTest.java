/*
 * Exercises EvravioEventListener and EventDependency on a server with a small test plugin,
 * recording each handler run in the shared ran list, which is cleared before every test. Events
 * are built directly and fired through the plugin manager by call, which returns the event so that
 * its cancelled state can be checked. The tests cover listening by lambda type with priorities and
 * ignoreCancelled, the filtered helpers, cancelling whole event types and interact events, and
 * EventDependency handing events on and cancelling them.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.evravio.spigot.plugins.altlimiter.TestServer;
import net.evravio.spigot.plugins.altlimiter.atherialapi.event.EventDependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.event.EvravioEventListener;
import net.evravio.spigot.plugins.altlimiter.atherialapi.event.EvravioListener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventsTest {

    @TempDir
    File root;

    /**
     * Static so that handlers and Setup, which hold no reference to the test, can record into it.
     */
    static final List<String> ran = new ArrayList<>();

    /**
     * Registered by class through listeners; its setup adds the animation handler that yields the
     * "animation" entry in the filtered test.
     */
    public static class Setup implements EvravioListener {
        @Override
        public void setup(EvravioEventListener listener) {
            listener.onPlayerAnimation(event -> ran.add("animation"));
        }
    }

    @BeforeEach
    void reset() {
        ran.clear();
    }

    /**
     * Bukkit's callEvent runs every handler before it returns, so the returned event shows their
     * combined effect on isCancelled.
     */
    private static <E extends Event> E call(E event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Sets the block at height 64 and z 0 in the first world; the x value keeps each test's blocks
     * apart.
     */
    private static Block block(int x, Material type) {
        Block block = new Location(Bukkit.getWorlds().get(0), x, 64, 0).getBlock();
        block.setType(type);
        return block;
    }

    private static Item item(Material type) {
        // Every method of the proxy answers with a new ItemStack of the given type, so reading the
        // picked-up item's stack yields that material.
        return (Item) Proxy.newProxyInstance(Item.class.getClassLoader(), new Class<?>[] {Item.class}, (proxy, method, args) -> new ItemStack(type));
    }

    @Test
    void listenTakesTheLambdasTypeExactlyInPriorityOrderHonouringIgnoreCancelled() throws Exception {
        try (TestServer server = new TestServer(root)) {
            EvravioEventListener listener = EvravioEventListener.create(server.startTestPlugin(TestPlugin.class));
            server.console("login a 127.0.0.2");
            Player player = Bukkit.getPlayerExact("a");
            Location here = player.getLocation();
            // MONITOR with ignoreCancelled false still runs after LOW has cancelled, and it
            // records the cancelled state it sees.
            listener.listen(EventPriority.MONITOR, false, (PlayerMoveEvent event) -> ran.add("monitor " + event.isCancelled()));
            // This two-argument form is expected to skip cancelled events, since "high" is missing
            // once LOW has cancelled.
            listener.listen(EventPriority.HIGH, (PlayerMoveEvent event) -> ran.add("high"));
            listener.listen(EventPriority.LOW, false, (PlayerMoveEvent event) -> {
                ran.add("low");
                event.setCancelled(true);
            });
            call(new PlayerMoveEvent(player, here, here));
            // Trace: LOW adds low and cancels, HIGH is skipped, and MONITOR adds "monitor true",
            // whatever the registration order.
            assertEquals(List.of("low", "monitor true"), ran);

            ran.clear();
            World world = Bukkit.getWorlds().get(0);
            Entity entity = world.spawnEntity(here, EntityType.ARMOR_STAND);
            // The lambda's parameter type picks the event class exactly, so the spawner event must
            // give only "spawner" and the plain spawn only "entity".
            listener.listen((EntitySpawnEvent event) -> ran.add("entity"));
            listener.onSpawnerSpawn(event -> ran.add("spawner"));
            // The spawner block is placed first so that getState returns a CreatureSpawner for the
            // cast.
            call(new SpawnerSpawnEvent(entity, (CreatureSpawner) block(1, Material.MOB_SPAWNER).getState()));
            call(new EntitySpawnEvent(entity));
            assertEquals(List.of("spawner", "entity"), ran);
        }
    }

    @Test
    void filteredHelpersPassOnlyMatchingEvents() throws Exception {
        try (TestServer server = new TestServer(root)) {
            EvravioEventListener listener = EvravioEventListener.create(server.startTestPlugin(TestPlugin.class));
            // Join and quit handlers are added before the login and checked after the quit, so
            // "join a" comes first and "quit" last.
            listener.onJoin(event -> ran.add("join " + event.getPlayer().getName()));
            listener.onQuit(event -> ran.add("quit"));
            server.console("login a 127.0.0.2");
            Player player = Bukkit.getPlayerExact("a");
            Location here = player.getLocation();
            listener.onMove(event -> ran.add("move"));
            listener.onChat(event -> ran.add("chat"));
            // Expected: "Hello" fires only the chat handler, while "hello there" fires this one as
            // well, so the match is case-sensitive and need not cover the whole message.
            listener.onChatOfMessage("hello", event -> ran.add("hello"));
            // Expected to match "/homes", which starts with "/home", but not "/spawn", and it
            // records the full message.
            listener.onPlayerCommand("/home", event -> ran.add("command " + event.getMessage()));
            // Only the first place event, with stone as both block and item, adds an entry.
            listener.onPlace(Material.STONE, event -> ran.add("place stone"));
            // Predicate form: breaking dirt adds an entry, while breaking stone does not.
            listener.onBreak(event -> event.getBlock().getType() == Material.DIRT, event -> ran.add("break dirt"));
            // The right click on stone matches, but the only left click hits dirt, so no "left
            // stone" entry appears.
            listener.onBlockRightClick(Material.STONE, event -> ran.add("right stone"));
            listener.onBlockLeftClick(Material.STONE, event -> ran.add("left stone"));
            Location target = new Location(here.getWorld(), 5, 70, 5);
            // Both the target and the cause must match, so the PLUGIN teleport is skipped and the
            // COMMAND one passes.
            listener.onTeleportTo(target, PlayerTeleportEvent.TeleportCause.COMMAND, event -> ran.add("teleport"));
            listener.onPickUp(Material.DIAMOND, event -> ran.add("pick up diamond"));
            // The "animation" entry later proves that Setup's setup ran against this listener.
            listener.listeners(Setup.class);

            call(new PlayerMoveEvent(player, here, here));
            call(new AsyncPlayerChatEvent(true, player, "Hello", new HashSet<>()));
            call(new AsyncPlayerChatEvent(true, player, "hello there", new HashSet<>()));
            call(new PlayerCommandPreprocessEvent(player, "/homes"));
            call(new PlayerCommandPreprocessEvent(player, "/spawn"));
            Block stone = block(2, Material.STONE);
            Block dirt = block(3, Material.DIRT);
            call(new BlockPlaceEvent(stone, stone.getState(), dirt, new ItemStack(Material.STONE), player, true));
            call(new BlockPlaceEvent(dirt, dirt.getState(), stone, new ItemStack(Material.DIRT), player, true));
            call(new BlockBreakEvent(dirt, player));
            call(new BlockBreakEvent(stone, player));
            call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, null, stone, BlockFace.UP));
            call(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, null, dirt, BlockFace.UP));
            call(new PlayerTeleportEvent(player, here, target, PlayerTeleportEvent.TeleportCause.PLUGIN));
            call(new PlayerTeleportEvent(player, here, target, PlayerTeleportEvent.TeleportCause.COMMAND));
            call(new PlayerAnimationEvent(player));
            // The stone pickup is filtered out, and only the diamond one adds an entry.
            call(new PlayerPickupItemEvent(player, item(Material.STONE), 0));
            call(new PlayerPickupItemEvent(player, item(Material.DIAMOND), 0));
            server.console("quit a");
            assertEquals(List.of("join a", "move", "chat", "hello", "chat", "command /homes", "place stone", "break dirt",
                    "right stone", "teleport", "animation", "pick up diamond", "quit"), ran);
        }
    }

    @Test
    void cancelsAndCancelInteractEvent() throws Exception {
        try (TestServer server = new TestServer(root)) {
            EvravioEventListener listener = EvravioEventListener.create(server.startTestPlugin(TestPlugin.class));
            server.console("login a 127.0.0.2");
            Player player = Bukkit.getPlayerExact("a");
            // Cancels every event of the listed types, so break and animation end cancelled while
            // the command event does not.
            listener.cancels(BlockBreakEvent.class, PlayerAnimationEvent.class);
            assertTrue(call(new BlockBreakEvent(block(1, Material.STONE), player)).isCancelled());
            assertTrue(call(new PlayerAnimationEvent(player)).isCancelled());
            assertFalse(call(new PlayerCommandPreprocessEvent(player, "/x")).isCancelled());

            PlayerInteractEvent interact = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.DIAMOND), block(1, Material.STONE), BlockFace.UP);
            // Besides cancelling, both the block use and the item use are set to DENY.
            listener.cancelInteractEvent(interact);
            assertTrue(interact.isCancelled());
            assertEquals(Event.Result.DENY, interact.useInteractedBlock());
            assertEquals(Event.Result.DENY, interact.useItemInHand());
        }
    }

    @Test
    void eventDependencyHandsOnEventsAndCancelsMatchingOnes() throws Exception {
        try (TestServer server = new TestServer(root)) {
            TestPlugin plugin = server.startTestPlugin(TestPlugin.class);
            server.console("login a 127.0.0.2");
            server.console("login b 127.0.0.3");
            // Obtained from the plugin rather than built here, so it is the instance the plugin
            // set up.
            EventDependency events = plugin.getDependency(EventDependency.class);
            events.listenForEvent(plugin, event -> ran.add("animation " + event.getPlayer().getName()), PlayerAnimationEvent.class);
            // Cancels only animation events whose player is a, so b's events pass through.
            events.addCancelledEvent(PlayerAnimationEvent.class, event -> event.getPlayer().getName().equals("a"));

            assertTrue(events.callEvent(plugin, new PlayerAnimationEvent(Bukkit.getPlayerExact("a"))).isCancelled());
            // Only b's event is expected to reach the handler, so a's event, cancelled by the
            // filter, is not handed on.
            assertFalse(events.callEvent(plugin, new PlayerAnimationEvent(Bukkit.getPlayerExact("b"))).isCancelled());
            // handed on once, though the shared listener already hears the server's dispatch
            assertEquals(List.of("animation b"), ran);
        }
    }
}
