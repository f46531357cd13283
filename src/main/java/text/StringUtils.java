package text;

/**
 * Small string helpers used by the Wi-Fi screens.
 */
public class StringUtils {

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Strips one pair of surrounding double quotes, as the system wraps UTF-8 SSIDs in them.
     */
    public static String removeDoubleQuotes(String s) {
        if (s != null && s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }
}
