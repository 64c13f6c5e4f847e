// Stand-in for the VPN-check service the plug-in asks: a small working replacement on loopback.
package stubs.vpncheck;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Answers GET /check/&lt;ip&gt; with {"result":true} when the IP lies in one of the CIDR ranges it
 * was started with, {"result":false} when it doesn't, and {"result":"error"} for a malformed IP.
 * Usage: java -cp stubs-1.0.0.jar stubs.vpncheck.VpnCheckService &lt;port&gt; &lt;cidr&gt;...
 */
public class VpnCheckService {

    public static void main(String[] args) throws IOException {
        String[] ranges = new String[args.length - 1];
        System.arraycopy(args, 1, ranges, 0, ranges.length);
        HttpServer server = start(Integer.parseInt(args[0]), ranges);
        System.out.println("VPN check service on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the service on 127.0.0.1; port 0 takes a free one.
     */
    public static HttpServer start(int port, String... ranges) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/check/", exchange -> {
            String ip = exchange.getRequestURI().getPath().substring("/check/".length());
            byte[] body = ("{\"result\":" + answer(ip, ranges) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(String ip, String[] ranges) {
        byte[] address = parse(ip);
        if (address == null) {
            return "\"error\"";
        }
        for (String range : ranges) {
            String[] parts = range.split("/");
            byte[] network = parse(parts[0]);
            int bits = parts.length > 1 ? Integer.parseInt(parts[1]) : network.length * 8;
            if (network.length == address.length && matches(address, network, bits)) {
                return "true";
            }
        }
        return "false";
    }

    private static boolean matches(byte[] address, byte[] network, int bits) {
        for (int i = 0; i < bits; i++) {
            int mask = 0x80 >> (i % 8);
            if ((address[i / 8] & mask) != (network[i / 8] & mask)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An IPv4 or IPv6 literal as bytes, or null when it is none (no name is looked up).
     */
    private static byte[] parse(String ip) {
        if (ip.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
            byte[] bytes = new byte[4];
            String[] octets = ip.split("\\.");
            for (int i = 0; i < 4; i++) {
                int octet = Integer.parseInt(octets[i]);
                if (octet > 255) {
                    return null;
                }
                bytes[i] = (byte) octet;
            }
            return bytes;
        }
        if (ip.contains(":") && ip.matches("[0-9a-fA-F:.]+")) {
            try {
                return InetAddress.getByName(ip).getAddress();
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
