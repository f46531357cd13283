/*
 * Names int layout identifiers; each value equals the field of the same name in
 * NotificationLayoutRes, and editing one class without the other breaks that match.
 */
package compat.resources;

public final class LayoutRes {
    public static final int custom_dialog = 2131492900;
    public static final int notification_action;
    public static final int notification_action_tombstone;
    public static final int notification_template_custom_big;
    public static final int notification_template_icon_group = 2131493032;
    public static final int notification_template_part_chronometer = 2131493036;
    public static final int notification_template_part_time = 2131493037;

    static {
        // Set in the static block, so these are not compile-time constants.
        notification_action = 2131493023;
        notification_action_tombstone = 2131493024;
        notification_template_custom_big = 2131493031;
    }
}
