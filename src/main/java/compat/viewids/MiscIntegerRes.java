/*
 * Holds two int identifiers; status_bar_notification_info_maxnum matches the same-named field in
 * IntegerRes.
 */
package compat.viewids;

public final class MiscIntegerRes {
    public static final int cancel_button_image_alpha;
    public static final int status_bar_notification_info_maxnum = 2131361821;

    static {
        cancel_button_image_alpha = 2131361796;
    }
}
