package net.evravio.spigot.plugins.altlimiter.atherialapi.commons;

import java.util.ArrayList;
import java.util.List;

import net.evravio.spigot.plugins.altlimiter.atherialapi.commons.utilities.HttpUtils;

import org.json.simple.JsonObject;
import org.json.simple.parser.JSONParser;

public class VPNChecker implements Checker<String> {

    private List<String> badIpsStringList = new ArrayList<>();
    private List<String> goodIpsStringList = new ArrayList<>();

    @Override
    public void check(String ip, Callback<Boolean> result) {
        if (badIpsStringList.contains(ip)) result.call(true);
        else if (goodIpsStringList.contains(ip)) {
            result.call(false);
        } else {
            new Thread(() -> {
                try {
                    JsonObject jsonObject = (JsonObject) new JSONParser().parse(HttpUtils.getStringFromUrl(
                            "http://203.0.113.1:4567/check/" + ip));
                    if (jsonObject.containsKey("result")) {
                        Object resultValue = jsonObject.get("result");
                        // the service answers "error" as a string, otherwise a boolean
                        if (resultValue instanceof String && ((String) resultValue).equalsIgnoreCase("error")) result.call(false);
                        else if ((Boolean) resultValue) {
                            badIpsStringList.add(ip);
                            result.call(true);
                        } else {
                            goodIpsStringList.add(ip);
                            result.call(false);
                        }
                        return;
                    }
                } catch (Exception ignored) {
                }

                result.call(false);
            }).start();
        }
    }
}
