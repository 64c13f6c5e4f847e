/*
 * Checks IPs like the other checkers, with a bad and a good cache in front of a remote request. It
 * reads the raw response text instead of parsing JSON. The answer is cached only when it parses to
 * a boolean.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.utilities.HttpUtils;

public class VPNChecker implements Checker<String> {

    private List<String> badIpsStringList = new CopyOnWriteArrayList<>();
    private List<String> goodIpsStringList = new CopyOnWriteArrayList<>();

    @Override
    public void check(String ip, Callback<Boolean> result) {
        if (badIpsStringList.contains(ip)) {
            result.call(true);
            return;
        }

        if (goodIpsStringList.contains(ip)) {
            result.call(false);
            return;
        }

        new Thread(() -> {
            try {
                // The base address can be overridden with the altlimiter.vpnCheckUrl system
                // property; the default is used otherwise.
                String stringFromUrl = HttpUtils.getStringFromUrl(System.getProperty("altlimiter.vpnCheckUrl", "http://203.0.113.1:4567") + "/check/" + ip);
                // Strip the {"result":...} wrapper, quoted or not, to get the bare value
                String resultString = stringFromUrl.replaceAll("\\{\"result\":\"?", "").replaceAll("\"?}", "").trim();

                boolean badIp;
                // For example, {"result":"error"} strips to error. That answer reports false and
                // is not cached.
                if (resultString.equalsIgnoreCase("error")) {
                    result.call(false);
                    return;
                }

                try {
                    // parseBoolean treats any text other than "true", in any case, as false. For
                    // example, {"result":true} gives true, and an unexpected body ends up in the
                    // good list.
                    badIp = Boolean.parseBoolean(resultString);
                } catch (Exception e) {
                    e.printStackTrace();
                    result.call(false);
                    return;
                }

                if (badIp) {
                    badIpsStringList.add(ip);
                    result.call(true);
                } else {
                    goodIpsStringList.add(ip);
                    result.call(false);
                }

            } catch (Exception exception) {
                exception.printStackTrace();
                // Network and other failures report false and leave both caches unchanged.
                result.call(false);
            }
        }).start();
    }
}
