/*
 * Checks that AltLimiter's first start writes its default keys to config.yml, and that a later
 * start on the same root reads an edited file instead of resetting it.
 */
package net.evravio.spigot.plugins.altlimiter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AltLimiterConfigTest {

    @TempDir
    File root;

    @Test
    void firstStartWritesDefaultsAndEditedValuesAreUsed() throws Exception {
        try (TestServer server = new TestServer(root)) {
            // Null writes no config, so the plugin must create the defaults itself.
            server.startAltLimiter(null);
            String config = server.read("plugins/AltLimiter/config.yml");
            for (String key : new String[] {"limit: 2", "metrics: true", "blockVPNS: true", "kickMessage:", "vpnKicKMessage:", "permissions:", "bypassPermission: altlimiter.bypass"}) {
                assertTrue(config.contains(key), key);
            }
            server.write("plugins/AltLimiter/config.yml", config.replace("limit: 2", "limit: 1").replace("blockVPNS: true", "blockVPNS: false"));
        }
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter(null);
            server.console("login a 127.0.0.2");
            // Both logins share one IP, so with the edited limit of 1 the second is refused.
            server.console("login b 127.0.0.2");
            assertFalse(server.online("b"));
            assertTrue(server.read("plugins/AltLimiter/config.yml").contains("limit: 1"));
        }
    }
}
