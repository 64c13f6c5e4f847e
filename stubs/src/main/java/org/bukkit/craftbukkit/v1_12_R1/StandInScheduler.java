// Stand-in server (not CraftBukkit): the host side that this plug-in rests on.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.*;

/** As on the host, a task due at a tick runs on the main loop if sync, else on a pool thread. */
final class StandInScheduler implements BukkitScheduler {
    private final StandInServer server;
    private final AtomicInteger ids = new AtomicInteger();
    private final ConcurrentSkipListMap<Integer, Task> tasks = new ConcurrentSkipListMap<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Scheduler async task");
        thread.setDaemon(true);
        return thread;
    });
    private volatile long currentTick;

    StandInScheduler(StandInServer server) { this.server = server; }

    final class Task implements BukkitTask, Runnable {
        final int id = ids.incrementAndGet();
        Plugin plugin;
        Runnable body;
        boolean sync;
        long period;
        volatile long due;

        @Override
        public void run() {
            try {
                body.run();
            } catch (Throwable t) {
                server.report("Task #" + id + " for " + plugin.getName() + " generated an exception", t);
            }
        }
    }

    void tick() {
        long now = ++currentTick;
        for (Task task : tasks.values()) {
            if (task.due <= now && (task.period > 0 ? tasks.containsKey(task.id) : tasks.remove(task.id) != null)) {
                task.due = now + task.period;
                if (task.sync) {
                    task.run();
                } else if (!async.isShutdown()) {
                    async.execute(task);
                }
            }
        }
    }

    private Task schedule(Plugin plugin, Runnable body, long delay, long period, boolean sync) {
        // Bukkit throws IllegalPluginAccessException with this message; this stub throws
        // IllegalStateException instead.
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        Task task = new Task();
        task.plugin = plugin;
        task.body = body;
        task.sync = sync;
        task.period = period;
        task.due = currentTick + Math.max(1, delay);
        tasks.put(task.id, task);
        return task;
    }

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, 0, true); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, 0, true); }
    @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, 0, false); }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, 0, false); }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period), true).id;
    }

    @Override
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period), false).id;
    }

    @Override public void cancelTask(int taskId) { tasks.remove(taskId); }
    void cancelTasks(Plugin plugin) { tasks.values().removeIf(task -> task.plugin == plugin); }

    void shutdown() {
        tasks.clear();
        async.shutdownNow();
    }
}
