/*
 * Groups named int dimension identifiers as static final fields. Fields given a value at
 * declaration are compile-time constants and get copied into the code of classes that read them.
 * Fields left blank and set in the static block are read from this class at run time and cannot
 * serve as switch case labels.
 */
package compat.resources;

public final class DimenRes {
    /**
     * The seven compat_ values run consecutively from 2131165286 to 2131165292, counting the two
     * set in the static block.
     */
    public static final int compat_button_inset_horizontal_material = 2131165286;
    public static final int compat_button_inset_vertical_material = 2131165287;
    public static final int compat_button_padding_horizontal_material = 2131165288;
    public static final int compat_button_padding_vertical_material = 2131165289;
    public static final int compat_control_corner_material = 2131165290;
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    /**
     * The fifteen notification_ values run consecutively from 2131165632 to 2131165646 in
     * declaration order; for example notification_large_icon_width, set below, is 2131165637, one
     * above notification_large_icon_height.
     */
    public static final int notification_action_icon_size = 2131165632;
    public static final int notification_action_text_size = 2131165633;
    public static final int notification_big_circle_margin;
    public static final int notification_content_margin_start = 2131165635;
    public static final int notification_large_icon_height = 2131165636;
    public static final int notification_large_icon_width;
    public static final int notification_main_column_padding_top = 2131165638;
    public static final int notification_media_narrow_margin = 2131165639;
    public static final int notification_right_icon_size;
    public static final int notification_right_side_padding_top = 2131165641;
    public static final int notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large;
    public static final int notification_subtext_size;
    public static final int notification_top_pad;
    public static final int notification_top_pad_large_text;

    static {
        compat_notification_large_icon_max_height = 2131165291;
        compat_notification_large_icon_max_width = 2131165292;
        notification_big_circle_margin = 2131165634;
        notification_large_icon_width = 2131165637;
        notification_right_icon_size = 2131165640;
        notification_small_icon_background_padding = 2131165642;
        notification_small_icon_size_as_large = 2131165643;
        notification_subtext_size = 2131165644;
        notification_top_pad = 2131165645;
        notification_top_pad_large_text = 2131165646;
    }
}
