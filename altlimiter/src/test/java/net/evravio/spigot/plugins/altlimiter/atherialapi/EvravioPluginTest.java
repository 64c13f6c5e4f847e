/*
 * Tests the plugin base class through TestPlugin on an in-process server. It checks the order of
 * lifecycle calls, the version check that disables the plugin on an unsupported server, and chat
 * prompts. It also covers registering annotated, annotationless and ACF commands, and Handler
 * enabling, disabling and registration. Static lists record calls and are cleared before each
 * test.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.Subcommand;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import net.evravio.spigot.plugins.altlimiter.TestServer;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.handler.Handler;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.AnnotationlessEvravioCommand;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.Command;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.command.EvravioCommand;
import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.nms.Version;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_20_R3.UnsupportedServer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EvravioPluginTest {

    @TempDir
    File root;

    static final List<String> ran = new ArrayList<>();

    /**
     * Name, alias, description and usage come from the annotation; the handler records the label
     * used along with the command's description and usage, to prove they reached the command map.
     */
    @Command(name = "greet", aliases = {"hi"}, description = "Greets someone", usage = "/greet <name>")
    public static class Greet extends EvravioCommand {
        @Override
        public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
            ran.add(label + " " + String.join(" ", args) + " | " + command.getDescription() + " | " + command.getUsage());
            return true;
        }
    }

    /**
     * Gives the same data through getters; the expected "ciao " shows that the alias works and
     * that an empty argument list joins to nothing.
     */
    public static class Bye extends AnnotationlessEvravioCommand {
        @Override
        public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
            ran.add(label + " " + String.join(" ", args));
            return true;
        }

        @Override
        public String getName() {
            return "bye";
        }

        @Override
        public String[] getAliases() {
            return new String[] {"ciao"};
        }

        @Override
        public String getDescription() {
            return "Says goodbye";
        }

        @Override
        public String getUsage() {
            return "/bye";
        }
    }

    /**
     * Reached as "acf buy" and "acf fail" from the console; fail throws so the test can check how
     * exceptions are handled.
     */
    public static class Acf extends BaseCommand {
        @Subcommand("buy")
        public void buy(CommandSender sender, String[] args) {
            ran.add("buy " + String.join(" ", args));
        }

        @Subcommand("fail")
        public void fail(CommandSender sender, String[] args) {
            throw new IllegalStateException("failed");
        }
    }

    /**
     * Counts onEnable and onDisable calls so the test can check that repeated enable or disable
     * calls are ignored.
     */
    static class Counting extends Handler<TestPlugin, Listener> {
        int enabled;
        int disabled;

        Counting(TestPlugin plugin) {
            super(plugin);
        }

        @Override
        public void registerListeners() {
        }

        @Override
        public void onEnable() {
            enabled++;
        }

        @Override
        public void onDisable() {
            disabled++;
        }
    }

    @BeforeEach
    void reset() {
        TestPlugin.calls.clear();
        ran.clear();
    }

    /**
     * Sorted by name so that assertions do not depend on the server's player order.
     */
    private static List<String> names(List<Player> players) {
        return players.stream().map(Player::getName).sorted().collect(Collectors.toList());
    }

    @Test
    void lifecycleRunsConfigsAndDependenciesInOrder() throws Exception {
        try (TestServer server = new TestServer(root)) {
            // startTestPlugin writes a plugin.yml and enables the plugin, which runs the lifecycle
            // recorded in calls.
            TestPlugin plugin = server.startTestPlugin(TestPlugin.class);
            // Configs load before preEnable, which runs before enable.
            assertEquals(List.of("configs TestPlugin", "preEnable", "enable"), TestPlugin.calls);
            assertEquals(Version.v1_12_R1, plugin.getVersionProvider().getVersion());
            assertNotNull(plugin.getDependency(TestPlugin.Recording.class));

            server.console("login a 127.0.0.2");
            server.console("login b 127.0.0.3");
            assertEquals(List.of("a", "b"), names(plugin.getPlayers()));
            assertEquals(List.of("b"), names(plugin.getPlayers(p -> p.getName().startsWith("b"))));
            // With several predicates a player must match them all, and no name equals both a and
            // b, so the list is empty.
            assertEquals(List.of(), names(plugin.getPlayers(p -> p.getName().equals("a"), p -> p.getName().equals("b"))));

            Bukkit.getPluginManager().disablePlugin(plugin);
            // Index 3, because disable follows the three startup calls.
            assertEquals("disable", TestPlugin.calls.get(3));
            // After disabling, the dependency lookup returns null.
            assertNull(plugin.getDependency(TestPlugin.Recording.class));
        }
    }

    @Test
    void unsupportedServerVersionDisablesThePlugin() throws Exception {
        // Its package revision, v1_20_R3, is not in Version, so the version lookup gives null.
        try (TestServer server = new TestServer(root, new UnsupportedServer(new File(root, "plugins"), System.out))) {
            TestPlugin plugin = server.startTestPlugin(TestPlugin.class);
            assertFalse(plugin.isEnabled());
            assertFalse(TestPlugin.calls.contains("enable"));
            assertNull(plugin.getVersionProvider());
        }
    }

    @Test
    void chatPromptTakesMessagesUntilTheHandlerAnswersTrue() throws Exception {
        try (TestServer server = new TestServer(root)) {
            TestPlugin plugin = server.startTestPlugin(TestPlugin.class);
            server.console("login a 127.0.0.2");
            Player player = Bukkit.getPlayerExact("a");
            plugin.listenForMessage(player, (event, callback) -> {
                ran.add(event.getMessage());
                // The prompt stays active while the callback gets false; "yes" answers true and
                // ends it, so "later" is not recorded.
                callback.call(event.getMessage().equals("yes"));
            });
            for (String message : new String[] {"no", "yes", "later"}) {
                Bukkit.getPluginManager().callEvent(new AsyncPlayerChatEvent(true, player, message, new HashSet<>()));
            }
            assertEquals(List.of("no", "yes"), ran);
        }
    }

    @Test
    void commandsGoIntoTheCommandMapByNameAndAlias() throws Exception {
        try (TestServer server = new TestServer(root)) {
            TestPlugin plugin = server.startTestPlugin(TestPlugin.class);
            plugin.registerCommand(new Greet());
            plugin.registerCommand(new Bye());
            // Console lines reach the command map by name or by alias.
            server.console("greet bob");
            server.console("hi ann");
            server.console("ciao");
            plugin.registerCommand(new Acf());
            plugin.registerCommandCompletion("players", () -> List.of("a"));
            server.console("acf buy apple 2");
            server.console("acf fail");
            // "ciao" with no arguments records "ciao " with a trailing space, and fail adds
            // nothing because it throws.
            assertEquals(List.of("greet bob | Greets someone | /greet <name>", "hi ann | Greets someone | /greet <name>", "ciao ",
                    "buy apple 2"), ran);
            // exceptions of an ACF command without a handler of its own count as handled
            assertFalse(server.output().contains("Error while handling"));
        }
    }

    @Test
    void handlerEnablesOncePerChangeLogsAndRegisters() throws Exception {
        try (TestServer server = new TestServer(root)) {
            TestPlugin plugin = server.startTestPlugin(TestPlugin.class);
            Counting handler = new Counting(plugin);
            // Trace: enable, a second enable that is ignored, disable, a second disable that is
            // ignored, then enable give 2 enables and 1 disable.
            handler.enable();
            handler.enable();
            handler.disable();
            handler.disable();
            handler.enable();
            assertEquals(2, handler.enabled);
            assertEquals(1, handler.disabled);
            // Enabling logs the handler's class name in a coloured line.
            assertTrue(server.output().contains("§bCounting§f] §7Enabled."));

            // Registering through the handler logs each listener and command, including every ACF
            // sub command.
            handler.registerListener(plugin);
            handler.registerCommand(new Bye());
            handler.registerCommand(new Acf());
            server.console("bye now");
            server.console("acf buy pear");
            assertEquals(List.of("bye now", "buy pear"), ran);
            for (String line : new String[] {"Registered listener TestPlugin", "Registered command /bye", "Registered command /acf",
                    "Registered sub command /acf buy"}) {
                assertTrue(server.output().contains(line), line);
            }
        }
    }
}
