// Stand-in for the ad-measurement SDK's HTML helper (served by no registry): puts the script
// content into the page as the first element of its head (or of the page when it has no head).
package ads.sdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HtmlScriptUtils {
    private static final Pattern HEAD = Pattern.compile("<head\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML = Pattern.compile("<html\\b[^>]*>", Pattern.CASE_INSENSITIVE);

    private HtmlScriptUtils() {
    }

    static String inject(String script, String html) {
        String tag = "<script type=\"text/javascript\">" + script + "</script>";
        for (Pattern open : new Pattern[] {HEAD, HTML}) {
            Matcher m = open.matcher(html);
            if (m.find()) {
                return html.substring(0, m.end()) + tag + html.substring(m.end());
            }
        }
        return tag + html;
    }
}
