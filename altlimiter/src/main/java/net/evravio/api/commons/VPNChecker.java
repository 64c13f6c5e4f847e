/*
 * Answers through the callback whether an IP is flagged. It first checks two in-memory caches of
 * earlier answers. On a miss it queries a remote HTTP endpoint on a new thread and stores boolean
 * answers in one list or the other. The callback therefore runs on the caller's thread for cached
 * IPs and on the background thread otherwise.
 */
package net.evravio.api.commons;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.evravio.api.commons.utilities.HttpUtils;

import org.json.simple.JsonObject;
import org.json.simple.parser.JSONParser;

/**
 * An object that is able to check if an IP is from vpn or not
 */
public class VPNChecker implements Checker<String> {

    /**
     * List of bad ips
     */
    private List<String> badIpsStringList = new CopyOnWriteArrayList<>();

    /**
     * List of good ips
     */
    private List<String> goodIpsStringList = new CopyOnWriteArrayList<>();

    @Override
    public void check(String ip, Callback<Boolean> result) {
        // The bad list is checked before the good list, so an IP found in both reads as flagged.
        if (badIpsStringList.contains(ip)) {
            result.call(true);
            return;
        }

        if (goodIpsStringList.contains(ip)) {
            result.call(false);
            return;
        }

        // Each uncached check starts its own thread, so the caller never waits on the network.
        new Thread(() -> {
            try {
                // The body must be a JSON object, or the cast throws and the check ends in the
                // catch.
                JsonObject jsonObject = (JsonObject) new JSONParser().parse(HttpUtils.getStringFromUrl("http://203.0.113.10:4567/check/"+ip));
                if (jsonObject.containsKey("result")) {
                    // The result is either the string "error" or a boolean
                    Object resultValue = jsonObject.get("result");

                    // An "error" answer reports false and caches nothing, so that IP is queried
                    // again next time.
                    if (resultValue instanceof String && ((String) resultValue).equalsIgnoreCase("error")) {
                        result.call(false);
                        return;
                    }

                    // A null or non-boolean value makes this cast or unboxing throw, which falls
                    // through to false.
                    if ((Boolean) resultValue) {
                        badIpsStringList.add(ip);
                        result.call(true);
                        return;
                    }
                    goodIpsStringList.add(ip);
                    result.call(false);
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Reached on a missing "result" key or any exception, and reports the IP as not
            // flagged.
            result.call(false);
        }).start();
    }
}
