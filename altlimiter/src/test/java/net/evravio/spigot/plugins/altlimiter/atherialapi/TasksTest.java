/*
 * Checks the static task helpers. Before a plug-in is set they run nothing and repeat returns -1.
 * After it is set, the plain and delayed forms run on the server thread and the async forms run
 * off it. A repeating task stops once it is cancelled by its id.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.evravio.spigot.plugins.altlimiter.TestServer;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.EvravioTasks;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TasksTest {

    @TempDir
    File root;

    /**
     * Hands the scheduling call a task that reports Bukkit.isPrimaryThread; get throws a timeout
     * if the task never runs within five seconds.
     */
    private static boolean onServerThread(java.util.function.Consumer<Runnable> schedule) throws Exception {
        CompletableFuture<Boolean> thread = new CompletableFuture<>();
        schedule.accept(() -> thread.complete(Bukkit.isPrimaryThread()));
        return thread.get(5, TimeUnit.SECONDS);
    }

    @Test
    void tasksRunOnTheServerThreadOrAsyncOnlyAfterSetPlugin() throws Exception {
        try (TestServer server = new TestServer(root)) {
            AtomicInteger before = new AtomicInteger();
            // No plug-in is set yet, so neither call may run its task; the last assertion checks
            // that this counter is still zero.
            EvravioTasks.run(before::incrementAndGet);
            assertEquals(-1, EvravioTasks.repeat(before::incrementAndGet, 1));

            EvravioTasks.setPlugin(server.startTestPlugin(TestPlugin.class));
            assertTrue(onServerThread(EvravioTasks::run));
            assertTrue(onServerThread(task -> EvravioTasks.runIn(task, 2)));
            assertFalse(onServerThread(EvravioTasks::runAsync));
            assertFalse(onServerThread(task -> EvravioTasks.runAsyncIn(task, 2)));

            AtomicInteger sync = new AtomicInteger();
            AtomicInteger async = new AtomicInteger();
            int syncId = EvravioTasks.repeat(sync::incrementAndGet, 1);
            int asyncId = EvravioTasks.repeatAsync(async::incrementAndGet, 1);
            TestServer.await(() -> sync.get() >= 3 && async.get() >= 3);
            EvravioTasks.cancel(syncId);
            EvravioTasks.cancel(asyncId);
            // The short pause lets a run already under way finish before the counts are read; any
            // rise during the longer pause would mean cancel did not stop the task.
            Thread.sleep(100);
            int syncRuns = sync.get();
            int asyncRuns = async.get();
            Thread.sleep(300);
            assertTrue(syncRuns >= 3 && asyncRuns >= 3);
            assertEquals(syncRuns, sync.get());
            assertEquals(asyncRuns, async.get());
            assertEquals(0, before.get());
        }
    }
}
