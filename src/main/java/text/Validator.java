package text;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Checks of typed addresses. Each returns false for null.
 */
public final class Validator {
    /** Six pairs of hex digits joined by colons, e.g. "00:1a:2B:3c:4d:5e". */
    private static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    /** One label of a host name: letters, digits and inner hyphens, 1 to 63 characters. */
    private static final Pattern LABEL = Pattern.compile("[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?");

    private Validator() {
    }

    public static boolean isMAC(String text) {
        return text != null && MAC.matcher(text).matches();
    }

    /** A dotted IPv4 address, each part 0 to 255. */
    public static boolean isIP(String text) {
        return text != null && Patterns.IP_ADDRESS.matcher(text).matches();
    }

    public static boolean isURL(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }

    /**
     * A host name of dot-separated labels (RFC 1123), at most 253 characters, whose last label is
     * not all digits, e.g. "nas", "my-pc.local".
     */
    public static boolean isHostName(String text) {
        if (text == null || text.isEmpty() || text.length() > 253) {
            return false;
        }
        String[] labels = text.split("\\.", -1);
        for (String label : labels) {
            if (!LABEL.matcher(label).matches()) {
                return false;
            }
        }
        return !labels[labels.length - 1].matches("[0-9]+");
    }
}
