package net.evravio.spigot.plugins.altlimiter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vpncheck.VpnCheckService;

class AltLimiterVpnTest {

    @TempDir
    File root;

    private HttpServer service;

    @BeforeEach
    void startService() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back through getAddress.
        service = VpnCheckService.start(0, "10.8.0.0/16");
        System.setProperty("altlimiter.vpnCheckUrl", "http://127.0.0.1:" + service.getAddress().getPort());
    }

    @AfterEach
    void stopService() {
        service.stop(0);
    }

    /**
     * Turns the callback into a blocking call, which fails after 10 seconds if no answer comes.
     */
    private static boolean check(String ip) throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        AltLimiter.getAltLimiterAPI().checkProxyVPN(ip, result::complete);
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void reportedIpIsKickedOnTheServerThreadAndACleanOneStays() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter("limit: 2\nblockVPNS: true\nmetrics: false\n");
            server.console("login w 127.0.0.3");
            server.console("login v 10.8.0.7");
            // The kick follows an asynchronous lookup, so the test polls for up to about five
            // seconds before asserting.
            TestServer.await(() -> server.output().contains("v was kicked"));
            // the stand-in refuses a kick off the server thread, as the host does
            assertTrue(server.output().contains("v was kicked: §cNo VPNS!"));
            assertFalse(server.online("v"));
            assertTrue(server.online("w"));
        }
    }

    @Test
    void noKickWhenBlockingIsOff() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter("limit: 2\nblockVPNS: false\nmetrics: false\n");
            server.console("login v 10.8.0.7");
            // Gives any check half a second to kick before asserting that v stays online.
            Thread.sleep(500);
            assertTrue(server.online("v"));
        }
    }

    @Test
    void checkProxyVpnAnswersAreCachedAndFailuresCountAsClean() throws Exception {
        try (TestServer server = new TestServer(root)) {
            server.startAltLimiter("limit: 2\nblockVPNS: false\nmetrics: false\n");
            assertTrue(check("10.8.3.4"));
            assertFalse(check("127.0.0.3"));
            // an "error" answer
            assertFalse(check("not-an-ip"));
            // From here on, a lookup fails unless it is answered from the cache.
            service.stop(0);
            // cached per IP, so no service is needed for the IPs asked already
            assertTrue(check("10.8.3.4"));
            // an unreachable service
            assertFalse(check("10.8.9.9"));
        }
    }
}
