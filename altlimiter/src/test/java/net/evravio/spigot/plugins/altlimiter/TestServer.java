/*
 * Runs a StandInServer in-process, with its plugins folder under a per-test root and its console
 * output captured in memory. Tests write files, load plugins from a folder, send console lines,
 * and read back the output and who is online. close shuts the server down, so each instance sits
 * in a try-with-resources block.
 */
package net.evravio.spigot.plugins.altlimiter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.bukkit.plugin.Plugin;

/**
 * The stand-in server in-process, in a folder of its own, with bStats switched off.
 */
public class TestServer implements AutoCloseable {

    public final StandInServer server;
    public final File root;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    public TestServer(File root) throws IOException {
        this(root, null);
    }

    public TestServer(File root, StandInServer server) throws IOException {
        this.root = root;
        // Written before the server is built, so bStats already finds enabled: false when a plugin
        // starts it.
        write("plugins/bStats/config.yml", "enabled: false\n");
        // A server passed in is used as it is, and its output then bypasses the in-memory capture.
        this.server = server != null ? server : new StandInServer(new File(root, "plugins"), new PrintStream(output, true));
    }

    public void write(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    /** Loads and enables the plug-in whose plugin.yml lies in the folder (AltLimiter: target/classes). */
    public Plugin start(File folder) {
        Plugin plugin = server.loadPlugin(folder);
        server.enablePlugin(plugin);
        return plugin;
    }

    /** Writes the config, then starts AltLimiter as the server loads it. */
    public AltLimiter startAltLimiter(String config) throws IOException {
        if (config != null) {
            write("plugins/AltLimiter/config.yml", config);
        }
        // The path is relative to the working directory, so tests must run from the module folder
        // that holds target/classes.
        return (AltLimiter) start(new File("target/classes"));
    }

    /** Starts a plug-in of the tests' own, named by a plugin.yml written for it. */
    public <P extends Plugin> P startTestPlugin(Class<P> main) throws IOException {
        // For TestPlugin, this writes TestPlugin/plugin.yml under the root, with main set to the
        // full class name.
        write(main.getSimpleName() + "/plugin.yml", "name: " + main.getSimpleName() + "\nversion: 1.0\nmain: " + main.getName() + "\n");
        return main.cast(start(new File(root, main.getSimpleName())));
    }

    public String console(String line) {
        server.handle(line);
        // Returns all output so far, not only this command's, so callers test it with contains.
        return output();
    }

    public String output() {
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    public boolean online(String name) {
        return Bukkit.getPlayerExact(name) != null;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for at most 100 rounds, about five seconds, and returns quietly on
        // timeout, leaving the caller's assertion to fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Override
    public void close() {
        server.shutdown();
    }
}
