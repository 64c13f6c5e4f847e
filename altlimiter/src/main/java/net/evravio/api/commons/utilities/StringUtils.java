package net.evravio.api.commons.utilities;

import java.util.List;

/**
 * Class to change lists to string
 */
public class StringUtils {

    /**
     * Changes a string list to a single string
     * @param stringList string list
     * @return string
     */
    public static String getStringFromStringList(List<String> stringList) {
        StringBuilder returnString = new StringBuilder();
        for (String message : stringList) {
            returnString.append(message).append("\n");
        }
        return returnString.toString();
    }
}
