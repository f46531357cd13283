/*
 * Names int layout identifiers whose values rise by one in declaration order from 2131493023 to
 * 2131493037, after custom_dialog at 2131492900; seven fields repeat LayoutRes values exactly.
 */
package compat.viewids;

public final class NotificationLayoutRes {
    public static final int custom_dialog = 2131492900;
    public static final int notification_action = 2131493023;
    public static final int notification_action_tombstone = 2131493024;
    public static final int notification_media_action;
    public static final int notification_media_cancel_action = 2131493026;
    public static final int notification_template_big_media;
    public static final int notification_template_big_media_custom = 2131493028;
    public static final int notification_template_big_media_narrow;
    public static final int notification_template_big_media_narrow_custom = 2131493030;
    public static final int notification_template_custom_big = 2131493031;
    public static final int notification_template_icon_group = 2131493032;
    public static final int notification_template_lines_media = 2131493033;
    public static final int notification_template_media;
    public static final int notification_template_media_custom = 2131493035;
    public static final int notification_template_part_chronometer = 2131493036;
    public static final int notification_template_part_time = 2131493037;

    static {
        // These four fill the gaps at 2131493025, 2131493027, 2131493029 and 2131493034 in the
        // inline run, and as non-constant fields they are read at run time rather than copied into
        // callers.
        notification_media_action = 2131493025;
        notification_template_big_media = 2131493027;
        notification_template_big_media_narrow = 2131493029;
        notification_template_media = 2131493034;
    }
}
