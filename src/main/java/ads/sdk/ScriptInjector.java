/*
 * Static entry point that hands its JavaScript and HTML arguments unchanged to
 * HtmlScriptUtils.inject and returns that result.
 */
package ads.sdk;

public final class ScriptInjector {

    public static String injectScriptContentIntoHtml(String jsFile, String html) {
        return HtmlScriptUtils.inject(jsFile, html);
    }
}
