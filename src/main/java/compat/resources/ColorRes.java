/*
 * Holds named int colour identifiers; notification_action_color_filter is set in the static block,
 * so unlike the rest it is not a compile-time constant.
 */
package compat.resources;

public final class ColorRes {
    public static final int androidx_core_ripple_material_light = 2131099678;
    public static final int androidx_core_secondary_text_default_material_light = 2131099679;
    public static final int notification_action_color_filter;
    public static final int notification_icon_bg_color = 2131099880;

    static {
        notification_action_color_filter = 2131099879;
    }
}
