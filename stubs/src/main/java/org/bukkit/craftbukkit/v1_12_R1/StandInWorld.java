// Stand-in server (not CraftBukkit): the host side that this plug-in rests on.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;

/** Players, entities, and blocks kept per coordinate (AIR until set). */
final class StandInWorld implements World {
    final List<Player> players = new CopyOnWriteArrayList<>();
    final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final Map<List<Integer>, StandInBlock> blocks = new ConcurrentHashMap<>();

    @Override public String getName() { return "world"; }
    @Override public List<Player> getPlayers() { return new ArrayList<>(players); }

    /**
     * Every block that was never set is AIR, with no terrain and no height range, unlike a
     * generated Bukkit world.
     */
    @Override
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new StandInBlock()); }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        if (type == EntityType.PLAYER) {
            throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
        }
        // Types other than ARMOR_STAND give a plain entity that implements no subtype interface,
        // unlike Bukkit, where a ZOMBIE is a Zombie.
        Entity entity = type == EntityType.ARMOR_STAND ? new StandInEntity.Stand(this, location) : new StandInEntity(this, location);
        entities.add(entity);
        return entity;
    }

    static final class StandInBlock implements Block {
        volatile Material type = Material.AIR;
        volatile EntityType spawned = EntityType.PIG;

        @Override public Material getType() { return type; }
        @Override public void setType(Material type) { this.type = type; }
        @Override public BlockState getState() { return type == Material.MOB_SPAWNER ? new Spawner(this) : new State(this); }
    }

    static class State implements BlockState {
        final StandInBlock block;
        final Material type;
        EntityType spawned;

        State(StandInBlock block) {
            this.block = block;
            this.type = block.type;
            this.spawned = block.spawned;
        }

        @Override
        public boolean update(boolean force) {
            if (!force && block.type != type) {
                return false;
            }
            block.type = type;
            block.spawned = spawned;
            return true;
        }
    }

    static final class Spawner extends State implements CreatureSpawner {
        Spawner(StandInBlock block) { super(block); }

        @Override public EntityType getSpawnedType() { return spawned; }
        @Override public void setSpawnedType(EntityType type) { spawned = type; }
    }
}
