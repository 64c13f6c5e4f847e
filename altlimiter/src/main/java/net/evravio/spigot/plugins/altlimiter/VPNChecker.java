/*
 * Reports through the callback whether an IP is flagged by a remote HTTP check. Only flagged IPs
 * are cached, so an unflagged IP is queried again on every check.
 */
package net.evravio.spigot.plugins.altlimiter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.evravio.api.commons.Callback;
import net.evravio.api.commons.Checker;
import net.evravio.api.commons.HttpUtils;

public class VPNChecker implements Checker<String> {

    private List<String> vpns;

    public VPNChecker() {
        vpns = new CopyOnWriteArrayList<>();
    }

    @Override
    public void check(String ip, Callback<Boolean> result) {
        if (vpns.contains(ip)) {
            result.call(true);
            return;
        }

        // Each uncached check runs on a new thread, and the callback is invoked there.
        new Thread(() -> {
            try {
                // A body that is not a JSON object throws here and is reported as false.
                JsonObject jsonObject = new JsonParser().parse(HttpUtils.getStringFromUrl("http://203.0.113.1:4567/check/" + ip)).getAsJsonObject();
                if (jsonObject.has("result")) {
                    // With Gson, a string value such as "error" parses as false rather than
                    // throwing.
                    if (jsonObject.get("result").getAsBoolean()) {
                        vpns.add(ip);
                        result.call(true);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached for unflagged answers, a missing key or any failure.
            result.call(false);
        }).start();
    }
}
