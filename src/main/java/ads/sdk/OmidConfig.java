/*
 * Holds a single shared boxed Boolean constant set to false.
 */
package ads.sdk;

public final class OmidConfig {
    public static final Boolean FALSE = Boolean.valueOf(false);
}
