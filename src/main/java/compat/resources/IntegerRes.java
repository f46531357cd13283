/*
 * Holds one int identifier, equal to MiscIntegerRes.status_bar_notification_info_maxnum, set at
 * class initialisation.
 */
package compat.resources;

public final class IntegerRes {
    public static final int status_bar_notification_info_maxnum;

    static {
        status_bar_notification_info_maxnum = 2131361821;
    }
}
