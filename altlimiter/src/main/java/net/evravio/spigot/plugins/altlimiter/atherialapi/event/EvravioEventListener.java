/*
 * Registers Bukkit event handlers from lambdas. Every on-helper funnels into listen, which finds
 * the event class from the consumer's generic type argument and registers an executor with the
 * plugin manager for this listener and plugin. Filtering helpers wrap the caller's consumer in a
 * typed lambda that checks a predicate, material, action, command prefix or teleport target before
 * passing the event on. cancel registers executors that cancel matching events outright. listeners
 * instantiates EvravioListener classes so each can add its own handlers through setup. The
 * overloads that take no priority or flag default to NORMAL and skip events that are already
 * cancelled.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.event;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.jodah.typetools.TypeResolver;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;

public class EvravioEventListener implements Listener {
    private Plugin plugin;

    public EvravioEventListener(Plugin plugin) {
        this.plugin = plugin;
    }

    public static EvravioEventListener create(Plugin plugin){
        return new EvravioEventListener(plugin);
    }

    /**
     * PlayerJoinEvent is not Cancellable, so the true flag changes nothing for it.
     */
    public void onJoin(EventPriority eventPriority, Consumer<PlayerJoinEvent> consumer) {
        listen(eventPriority, true, consumer);
    }

    public void onQuit(EventPriority eventPriority, Consumer<PlayerQuitEvent> consumer) {
        listen(eventPriority, true, consumer);
    }

    public void onQuit(Consumer<PlayerQuitEvent> consumer) {
        onQuit(EventPriority.NORMAL, consumer);
    }

    public void onJoin(Consumer<PlayerJoinEvent> consumer) {
        onJoin(EventPriority.NORMAL, consumer);
    }


    public <T extends Event> void listen(EventPriority eventPriority, boolean ignoreCancelled, Consumer<T> consumer){
        // The event type is taken from the consumer's generic argument
        Class<T> type = (Class<T>) TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        // With ignoreCancelled true, Bukkit does not deliver events that an earlier listener
        // already cancelled.
        Bukkit.getPluginManager().registerEvent(type, this, eventPriority, (listener, event) -> {
            // Only an event whose runtime class name equals the resolved type's name passes, so
            // subclasses delivered through the same handler list are skipped.
            if(event.getClass().getName().equalsIgnoreCase(type.getName())){
                consumer.accept((T) event);
            }
        }, plugin, ignoreCancelled);
    }

    /**
     * Each class needs an accessible no-argument constructor; one that cannot be created has its
     * stack trace printed and is skipped, and the remaining classes still register.
     */
    public void listeners(Class<? extends EvravioListener> ... evravioListeners){
        for (Class<? extends EvravioListener> evravioListener : evravioListeners) {
            try {
                evravioListener.newInstance().setup(this);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public <T extends Event> void listen(boolean ignoreCancelled, Consumer<T> consumer){
        listen(EventPriority.NORMAL, ignoreCancelled, consumer);
    }

    /**
     * Runs the consumer only when the cause matches and the destination Location equals the given
     * one; Location equality compares world, coordinates, yaw and pitch, so a slightly different
     * position or facing does not match.
     */
    public void onTeleportTo(Location to, PlayerTeleportEvent.TeleportCause teleportCause, Consumer<PlayerTeleportEvent> consumer){
        // The explicit parameter type fixes T for listen and gives the resolver a concrete event
        // class; the other filtering helpers rely on the same pattern.
        listen((PlayerTeleportEvent event) -> {
            if(event.getCause() == teleportCause && event.getTo().equals(to)){
                consumer.accept(event);
            }
        });
    }

    public <T extends Event> void listen(EventPriority eventPriority, Consumer<T> consumer){
        listen(eventPriority, true, consumer);
    }

    public <T extends Event> void listen(Consumer<T> consumer){
        listen(EventPriority.NORMAL, true, consumer);
    }

    public void onSpawnerSpawn(Consumer<SpawnerSpawnEvent> consumer){
        listen((SpawnerSpawnEvent event) -> {
            if(event instanceof SpawnerSpawnEvent){
                consumer.accept(event);
            }
        });
    }

    /**
     * The cast admits any Cancellable class as an event type; events that are already cancelled
     * are skipped, since ignoreCancelled is true.
     */
    public <T extends Cancellable> void cancel(Class<T> cl) {
        Bukkit.getPluginManager().registerEvent((Class<? extends Event>) cl, this, EventPriority.NORMAL, (listener, event) -> {
            // Exact name match, as in listen, so subclasses that share the handler list are not
            // cancelled.
            if (event.getClass().getName().equalsIgnoreCase(cl.getName()) && event instanceof Cancellable) {
                ((Cancellable) event).setCancelled(true);
            }
        }, plugin, true);
    }

    public void cancels(Class<? extends Cancellable> ... classes){
        for (Class<? extends Cancellable> cl : classes) {
            cancel(cl);
        }
    }

    public void onPlace(Consumer<BlockPlaceEvent> consumer) {
        onPlace(true, consumer);
    }

    /**
     * Denies block use and item use as well as setting the cancelled flag; it only changes the
     * event passed in and registers nothing.
     */
    public void cancelInteractEvent(PlayerInteractEvent event) {
        event.setCancelled(true);
        event.setUseInteractedBlock(Event.Result.DENY);
        event.setUseItemInHand(Event.Result.DENY);
    }

    public void onPlace(Predicate<BlockPlaceEvent> predicate, Consumer<BlockPlaceEvent> consumer){
        listen((BlockPlaceEvent event) -> {
            if(predicate.test(event)){
                consumer.accept(event);
            }
        });
    }

    /**
     * Compares the placed block's type, so onPlace(Material.STONE, c) runs c only for stone
     * placements.
     */
    public void onPlace(Material material, Consumer<BlockPlaceEvent> consumer){
        onPlace(event -> event.getBlock().getType() == material, consumer);
    }

    /**
     * With ignoreCancelled false, the consumer also sees placements that other listeners
     * cancelled.
     */
    public void onPlace(boolean ignoreCancelled, Consumer<BlockPlaceEvent> consumer) {
        listen(ignoreCancelled, consumer);
    }

    public void onMove(Consumer<PlayerMoveEvent> consumer) {
        listen(true, consumer);
    }

    public void onPlayerAnimation(Consumer<PlayerAnimationEvent> consumer) {
        listen(true, consumer);
    }

    public void onPlayerCommand(Consumer<PlayerCommandPreprocessEvent> consumer) {
        listen(true, consumer);
    }

    /**
     * Slashes are removed from both sides and the match is a case-insensitive prefix: the command
     * "/Home" becomes "home", so the message "/home set" matches, and so does "/homes", because
     * startsWith does not stop at a word boundary.
     */
    public void onPlayerCommand(String command, Consumer<PlayerCommandPreprocessEvent> consumer){
        listen((PlayerCommandPreprocessEvent event) -> {
            if(event.getMessage().replaceAll("/", "").trim().toLowerCase().startsWith(command.toLowerCase().replaceAll("/","").trim())){
                consumer.accept(event);
            }
        });
    }

    /**
     * AsyncPlayerChatEvent can fire off the main server thread, so the predicate and consumer may
     * run asynchronously.
     */
    public void onChat(Predicate<AsyncPlayerChatEvent> predicate, Consumer<AsyncPlayerChatEvent> consumer) {
        listen((AsyncPlayerChatEvent event) -> {
            if(predicate.test(event)){
                consumer.accept(event);
            }
        });
    }

    public void onChat(Consumer<AsyncPlayerChatEvent> consumer) {
        onChat(asyncPlayerChatEvent -> true, consumer);
    }

    /**
     * The predicate receives only the chat text, not the player or the event.
     */
    public void onChatOfMessage(Predicate<String> predicate, Consumer<AsyncPlayerChatEvent> consumer){
        onChat(asyncPlayerChatEvent -> predicate.test(asyncPlayerChatEvent.getMessage()), consumer);
    }

    /**
     * Whole-message match that ignores case: "Hello" matches "hello" but not "hello there".
     */
    public void onChatOfMessage(String message, Consumer<AsyncPlayerChatEvent> consumer){
        onChatOfMessage(string -> string.equalsIgnoreCase(message), consumer);
    }

    public void onBreak(Consumer<BlockBreakEvent> consumer) {
        onBreak(true, consumer);
    }

    /**
     * Uses the default NORMAL priority and skips cancelled events; the consumer runs only when the
     * predicate accepts the break.
     */
    public void onBreak(Predicate<BlockBreakEvent> predicate, Consumer<BlockBreakEvent> consumer){
        listen((BlockBreakEvent event) -> {
            if(predicate.test(event)){
                consumer.accept(event);
            }
        });
    }

    public void onPickUp(Consumer<PlayerPickupItemEvent> consumer){
        listen(consumer);
    }

    /**
     * hasBlock is checked before getClickedBlock is read, and only RIGHT_CLICK_BLOCK passes, so
     * clicks in the air and physical actions are ignored.
     */
    public void onBlockRightClick(Material type, Consumer<PlayerInteractEvent> consumer){
        listen((PlayerInteractEvent event) -> {
            if(event.hasBlock()){
                if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
                    if(event.getClickedBlock().getType() == type){
                        consumer.accept(event);
                    }
                }
            }
        });
    }

    /**
     * Same chain as the right-click helper, but for LEFT_CLICK_BLOCK.
     */
    public void onBlockLeftClick(Material type, Consumer<PlayerInteractEvent> consumer){
        listen((PlayerInteractEvent event) -> {
            if(event.hasBlock()){
                if(event.getAction() == Action.LEFT_CLICK_BLOCK){
                    if(event.getClickedBlock().getType() == type){
                        consumer.accept(event);
                    }
                }
            }
        });
    }

    /**
     * Filters on the picked-up item stack's type and goes through plain onPickUp, so cancelled
     * pickups are skipped.
     */
    public void onPickUp(Material material, Consumer<PlayerPickupItemEvent> consumer){
        onPickUp(playerPickupItemEvent -> {
            if(playerPickupItemEvent.getItem().getItemStack().getType() == material){
                consumer.accept(playerPickupItemEvent);
            }
        });
    }

    /**
     * Matches the broken block's type, so onBreak(Material.DIAMOND_ORE, c) runs c only for that
     * ore.
     */
    public void onBreak(Material material, Consumer<BlockBreakEvent> consumer){
        onBreak(event -> event.getBlock().getType() == material, consumer);
    }

    /**
     * Passing false lets the consumer see breaks that other listeners already cancelled.
     */
    public void onBreak(boolean ignoreCancelled, Consumer<BlockBreakEvent> consumer){
        listen(ignoreCancelled, consumer);
    }

}
