/*
 * Drives AltLimiter through console login and quit lines on an in-process server. It checks the
 * per-IP alt limit, the bypass for operators, when bStats starts, and the alt counts the API
 * reports for an address string, a player and a socket address. Each test gets a fresh folder and
 * its own config.
 */
package net.evravio.spigot.plugins.altlimiter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AltLimiterTest {

    @TempDir
    File root;

    @Test
    void refusesLoginPastTheLimitPerIpUntilAQuit() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter("limit: 2\nblockVPNS: false\nmetrics: false\n");
            server.console("login a 127.0.0.2");
            server.console("login b 127.0.0.2");
            assertTrue(server.console("login c 127.0.0.2").contains("c was refused: §cYou cannot bypass the alt limit"));
            assertFalse(server.online("c"));
            server.console("login d 127.0.0.3");
            assertTrue(server.online("d"));
            server.console("quit a");
            // The quit freed a slot, so c now joins and the IP holds two players again, b and c.
            server.console("login c 127.0.0.2");
            assertTrue(server.online("c"));
        }
    }

    @Test
    void bypassPermissionPassesTheLimit() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter("limit: 1\nblockVPNS: false\nmetrics: false\n");
            server.console("login a 127.0.0.2");
            server.console("login b 127.0.0.2");
            // The test relies on op granting the bypass permission, so d joins although a already
            // holds the IP's single slot.
            server.console("op d");
            server.console("login d 127.0.0.2");
            assertFalse(server.online("b"));
            assertTrue(server.online("d"));
        }
    }

    @Test
    void metricsStartBStatsOnlyWhenEnabled() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter("limit: 2\nblockVPNS: false\nmetrics: false\n");
            // The TestServer constructor seeds this file with enabled: false and no server id, so
            // a serverUuid appears only if the plugin started bStats.
            assertFalse(server.read("plugins/bStats/config.yml").contains("serverUuid"));
        }
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter("limit: 2\nblockVPNS: false\nmetrics: true\n");
            // bStats writes its server id when it starts; enabled: false keeps it from sending
            assertTrue(server.read("plugins/bStats/config.yml").contains("serverUuid"));
        }
    }

    @Test
    void apiCountsAltsInEveryForm() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter("limit: 3\nblockVPNS: false\nmetrics: false\n");
            server.console("login a 127.0.0.2");
            server.console("login b 127.0.0.2");
            server.console("login c 127.0.0.4");
            IAltLimiterAPI api = AltLimiter.getAltLimiterAPI();
            // Addresses are given in the "/ip" form that InetAddress.toString uses, and an IP with
            // nobody online counts 0.
            assertEquals(2, api.getAltCount("/127.0.0.2"));
            assertEquals(2, api.getAltCount(Bukkit.getPlayerExact("a")));
            assertEquals(1, api.getAltCount(new InetSocketAddress("127.0.0.4", 25565)));
            assertEquals(0, api.getAltCount("/127.0.0.9"));
        }
    }
}
