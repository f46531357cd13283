/*
 * Names int drawable identifiers whose values rise by one in declaration order from 2131230981 to
 * 2131230992, whether assigned inline or in the static block.
 */
package compat.resources;

public final class DrawableRes {
    public static final int notification_action_background = 2131230981;
    public static final int notification_bg;
    public static final int notification_bg_low;
    public static final int notification_bg_low_normal = 2131230984;
    public static final int notification_bg_low_pressed = 2131230985;
    public static final int notification_bg_normal = 2131230986;
    public static final int notification_bg_normal_pressed = 2131230987;
    public static final int notification_icon_background;
    public static final int notification_template_icon_bg;
    public static final int notification_template_icon_low_bg;
    public static final int notification_tile_bg = 2131230991;
    public static final int notify_panel_notification_icon_bg = 2131230992;

    static {
        // These five are blank finals set during class initialisation, so they are not
        // compile-time constants and other classes read them at run time.
        notification_bg = 2131230982;
        notification_bg_low = 2131230983;
        notification_icon_background = 2131230988;
        notification_template_icon_bg = 2131230989;
        notification_template_icon_low_bg = 2131230990;
    }
}
