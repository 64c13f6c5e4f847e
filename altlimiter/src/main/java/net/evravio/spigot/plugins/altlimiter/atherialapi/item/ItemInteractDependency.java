/*
 * Keeps two registries of right-click handlers keyed by ItemStack: one global ItemInteractHolder
 * shared by all players, and one PlayerItemInteractHolder per player UUID. onEnable registers the
 * interact, join and quit listeners, which read these registries and keep the per-player map in
 * step with logins and logouts, and seeds entries for players already online. onPreEnable replaces
 * both registries with empty ones, discarding any handlers already added.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.item;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.Dependency;
import net.evravio.spigot.plugins.altlimiter.atherialapi.item.listeners.PlayerInteractListener;
import net.evravio.spigot.plugins.altlimiter.atherialapi.item.listeners.PlayerItemJoinListener;
import net.evravio.spigot.plugins.altlimiter.atherialapi.item.listeners.PlayerItemQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemInteractDependency extends Dependency<JavaPlugin> {

  /**
   * Per-player registries keyed by player UUID, held in a ConcurrentHashMap; entries are created
   * by join, addPlayer or addInteractListener and dropped on quit.
   */
  private Map<UUID, PlayerItemInteractHolder> playerItemInteractHolderMap;
  /**
   * Global registry consulted for every player's interacts, after that player's own registry.
   */
  private ItemInteractHolder itemInteractHolder;

  public ItemInteractDependency(JavaPlugin plugin) {
    super("ItemInteractDependency", plugin);
    this.playerItemInteractHolderMap = new ConcurrentHashMap<>();
    this.itemInteractHolder = new ItemInteractHolder();
  }

  public Map<UUID, PlayerItemInteractHolder> getPlayerItemInteractHolderMap() {
    return playerItemInteractHolderMap;
  }

  public ItemInteractHolder getItemInteractHolder() {
    return itemInteractHolder;
  }

  public void addInteractListener(ItemStack itemStack, RightClick rightClick) {
    // The holder returns itself, so reassigning the field keeps the same object with the handler
    // added.
    this.itemInteractHolder = this.itemInteractHolder.addInteractListener(itemStack, rightClick);
  }

  public void addInteractListener(Player player, ItemStack itemStack, RightClick rightClick) {
    // With an existing entry, the holder gains the handler and, since it returns itself, the same
    // object is stored back; otherwise a new holder for the UUID is created, so handlers can be
    // registered before the player joins.
    if (this.playerItemInteractHolderMap.containsKey(player.getUniqueId())) {
      PlayerItemInteractHolder playerItemInteractHolder = this.playerItemInteractHolderMap.get(player.getUniqueId());
      this.playerItemInteractHolderMap.remove(player.getUniqueId());
      this.playerItemInteractHolderMap.put(player.getUniqueId(), playerItemInteractHolder.addInteractListener(itemStack, rightClick));
    } else {
      PlayerItemInteractHolder playerItemInteractHolder = new PlayerItemInteractHolder(player.getUniqueId());
      this.playerItemInteractHolderMap.put(player.getUniqueId(), playerItemInteractHolder.addInteractListener(itemStack, rightClick));
    }
  }

  public PlayerItemInteractHolder getPlayerInteractHolder(UUID uuid) {
    return this.playerItemInteractHolderMap.get(uuid);
  }

  public void addPlayer(Player player) {
    // Only creates a holder when none exists, so handlers already registered for this UUID survive
    // the join.
    if (!this.playerItemInteractHolderMap.containsKey(player.getUniqueId())) {
      this.playerItemInteractHolderMap.put(player.getUniqueId(), new PlayerItemInteractHolder(player.getUniqueId()));
    }
  }

  public void removePlayer(Player player) {
    // Drops the holder together with every per-player handler in it; a player who rejoins starts
    // with none.
    if (this.playerItemInteractHolderMap.containsKey(player.getUniqueId())) {
      this.playerItemInteractHolderMap.remove(player.getUniqueId());
    }
  }

  @Override
  public void onEnable() {
    PluginManager pluginManager = this.plugin.getServer().getPluginManager();
    pluginManager.registerEvents(new PlayerInteractListener(this), this.plugin);
    pluginManager.registerEvents(new PlayerItemJoinListener(this), this.plugin);
    pluginManager.registerEvents(new PlayerItemQuitListener(this), this.plugin);

    // Covers players already online, whom the join listener does not reach; put replaces any
    // holder, and its handlers, already stored for them.
    Bukkit.getServer().getOnlinePlayers().forEach(player -> this.playerItemInteractHolderMap.put(player.getUniqueId(), new PlayerItemInteractHolder(player.getUniqueId())));
  }

  @Override
  public void onPreEnable() {
    // Fresh instances, so a re-enable starts without handlers left from a previous run.
    this.playerItemInteractHolderMap = new ConcurrentHashMap<>();
    this.itemInteractHolder = new ItemInteractHolder();
  }

  @Override
  public void onDisable() {
    // Only the per-player map is cleared; global handlers stay in itemInteractHolder.
    this.playerItemInteractHolderMap.clear();
  }

}
