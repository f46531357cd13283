/*
 * Holds a single int identifier, assigned when the class initialises rather than at declaration.
 */
package compat.resources;

public final class OverflowIntegerRes {
    public static final int status_bar_notification_info_overflow;

    static {
        status_bar_notification_info_overflow = 2131821108;
    }
}
