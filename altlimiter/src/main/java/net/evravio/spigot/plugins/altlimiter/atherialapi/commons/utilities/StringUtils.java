/*
 * Static text helpers that join lines and swap every ampersand for COLOR_CHAR.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.commons.utilities;

import java.util.List;

public class StringUtils {

    private final static char COLOR_CHAR = (char) 0x00A7;


    /**
     * Each entry gets a trailing newline, so [a, b] yields "a\nb\n"; an empty list yields an empty
     * string.
     */
    public static String getStringFromStringList(List<String> stringList) {
        StringBuilder returnString = new StringBuilder();
        for (String message : stringList) {
            returnString.append(message)
                    .append("\n");
        }
        return returnString.toString();
    }

    public static String colerize(String string) {
        return string.replaceAll("&", String.valueOf(COLOR_CHAR));
    }
}
