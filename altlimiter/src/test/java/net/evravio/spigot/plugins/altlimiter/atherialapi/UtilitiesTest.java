/*
 * Checks the framework's small helpers: list joining and colour codes, console messages, setting a
 * spawner's creature, JSON that skips ignored fields and writes locations in two forms, download
 * callbacks, and the armor-stand hologram. Tests that touch the world, the console or plug-ins
 * open a TestServer in the temporary folder and close it with try-with-resources. The
 * field-ignoring JSON check and the download test run without one.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import es.quarivik.npc.hologram.ArmorstandHologram;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.evravio.spigot.plugins.altlimiter.TestServer;
import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.FileDownloader;
import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.utilities.StringUtils;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.item.EvravioItemAPI;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.item.IgnoreData;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.serializers.LocationSerializer;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.utilities.MessageUtils;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.utilities.SpawnerUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilitiesTest {

    @TempDir
    File root;

    /**
     * Its secret field carries IgnoreData, so the item API's Gson must leave that field out of the
     * JSON.
     */
    static class Saved {
        String kept = "kept";
        @IgnoreData
        String secret = "secret";
    }

    @Test
    void textHelpersJoinColourAndMessage() throws Exception {
        // Every entry is followed by a newline, the last one included.
        assertEquals("a\nb\n", StringUtils.getStringFromStringList(List.of("a", "b")));
        // The two colour helpers differ on x, which is not a colour code: StringUtils still turns
        // &x into §x, while MessageUtils leaves &x as it is.
        assertEquals("§aHi §x", StringUtils.colerize("&aHi &x"));
        assertEquals("§aHi &x", MessageUtils.colorize("&aHi &x"));
        try (TestServer server = new TestServer(root)) {
            CommandSender console = Bukkit.getConsoleSender();
            MessageUtils.message(console, "one");
            MessageUtils.messages(new CommandSender[] {console, console}, "two", "three");
            MessageUtils.messages(List.<CommandSender>of(console), List.of("four"));
            // The output is split into lines, and the array call sends both messages to each of
            // its two senders, which gives two, three, two, three.
            assertEquals(List.of("one", "two", "three", "two", "three", "four"), List.of(server.output().trim().split("\\R")));
        }
    }

    @Test
    void spawnerCreatureIsSetOnlyOnASpawner() throws Exception {
        try (TestServer server = new TestServer(root)) {
            Location location = new Location(Bukkit.getWorlds().get(0), 3, 60, 3);
            // Stone comes first, so the call must return false on a block that is not a spawner.
            location.getBlock().setType(Material.STONE);
            assertFalse(SpawnerUtils.setSpawnerCreature(location, EntityType.ZOMBIE));
            location.getBlock().setType(Material.MOB_SPAWNER);
            assertTrue(SpawnerUtils.setSpawnerCreature(location, EntityType.ZOMBIE));
            // getState returns a fresh snapshot, so reading the creature here shows that it
            // reached the block itself.
            assertEquals(EntityType.ZOMBIE, ((CreatureSpawner) location.getBlock().getState()).getSpawnedType());
        }
    }

    @Test
    void jsonLeavesOutIgnoredFieldsAndWritesLocationsInBlockOrFullForm() throws Exception {
        assertEquals("{\"kept\":\"kept\"}", EvravioItemAPI.GSON.toJson(new Saved()));
        try (TestServer server = new TestServer(root)) {
            GsonBuilder builder = new GsonBuilder();
            new LocationSerializer().register(builder);
            World world = Bukkit.getWorlds().get(0);
            // A location with zero yaw and pitch is written in block form, with floored
            // coordinates and no angles: 10.7 becomes 10 and -0.5 becomes -1.
            assertEquals("{\"world\":\"world\",\"x\":10,\"y\":64,\"z\":-1}", builder.create().toJson(new Location(world, 10.7, 64, -0.5)));
            // With a yaw of 90 the full form keeps the exact coordinates and both angles.
            assertEquals("{\"world\":\"world\",\"x\":10.7,\"y\":64.0,\"z\":-0.5,\"yaw\":90.0,\"pitch\":0.0}",
                    builder.create().toJson(new Location(world, 10.7, 64, -0.5, 90, 0)));
        }
    }

    @Test
    void downloadWritesTheFileOrHandsOnTheError() throws Exception {
        File source = new File(root, "source.txt");
        Files.write(source.toPath(), "content".getBytes());
        File target = new File(root, "target.txt");
        CompletableFuture<Object> done = new CompletableFuture<>();
        // Success completes the future with done, and failure completes it with the exception
        // itself, so one future can be checked for either outcome; a file URI lets the download
        // run with no network.
        new FileDownloader(source.toURI().toString(), target.getPath(), () -> done.complete("done"), done::complete).startDownloadAsync();
        assertEquals("done", done.get(5, TimeUnit.SECONDS));
        assertEquals("content", new String(Files.readAllBytes(target.toPath())));

        CompletableFuture<Object> failed = new CompletableFuture<>();
        // A source that does not exist must reach the error callback as a FileNotFoundException.
        new FileDownloader(new File(root, "missing.txt").toURI().toString(), target.getPath(), () -> failed.complete("done"), failed::complete).startDownloadAsync();
        assertInstanceOf(FileNotFoundException.class, failed.get(5, TimeUnit.SECONDS));
    }

    @Test
    void hologramIsAnInvisibleNamedMarkedArmorStand() throws Exception {
        try (TestServer server = new TestServer(root)) {
            // The text has & codes, and the custom name check below expects them turned into
            // section signs.
            ArmorstandHologram hologram = new ArmorstandHologram("&aHello", server.startTestPlugin(TestPlugin.class));
            ArmorStand stand = hologram.spawn(new Location(Bukkit.getWorlds().get(0), 0, 70, 0));
            assertTrue(hologram.isSpawned());
            assertEquals("§aHello", stand.getCustomName());
            assertTrue(stand.isCustomNameVisible() && stand.hasMetadata("EVRAVIO_ARMOR_STAND"));
            assertFalse(stand.isVisible() || stand.hasGravity());
            hologram.remove();
            assertFalse(hologram.isSpawned());
        }
    }
}
