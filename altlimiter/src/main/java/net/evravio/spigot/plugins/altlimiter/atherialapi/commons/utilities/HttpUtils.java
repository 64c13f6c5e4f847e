package net.evravio.spigot.plugins.altlimiter.atherialapi.commons.utilities;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {

    /**
     * Sends a GET request and returns the whole body of the answer.
     */
    public static String getStringFromUrl(String url) throws IOException {
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
