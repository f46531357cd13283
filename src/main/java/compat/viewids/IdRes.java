/*
 * Names int view identifiers as static final fields, sorted by name with values rising in
 * declaration order. Gaps between neighbours, such as action_text at 2131296358 and actions at
 * 2131296363, mean no value can be computed from another. The five fields set in the static block
 * are not compile-time constants, so reads from other classes go through this class at run time.
 */
package compat.viewids;

public final class IdRes {
    /**
     * This value sits one below accessibility_custom_action_0, starting an unbroken run that
     * continues through action0 at 2131296309.
     */
    public static final int accessibility_action_clickable_span = 2131296276;
    /**
     * The 32 custom action fields, suffixes 0 to 31, are ordered by their names as text, not as
     * numbers, so a suffix does not give an offset: _10 is 2131296279 while _2 is 2131296289, and
     * _31 is 2131296302 while _4 is 2131296303. Code that needs the field for a given index has to
     * pick it by name rather than add the index to the value of _0.
     */
    public static final int accessibility_custom_action_0 = 2131296277;
    public static final int accessibility_custom_action_1 = 2131296278;
    public static final int accessibility_custom_action_10 = 2131296279;
    public static final int accessibility_custom_action_11 = 2131296280;
    public static final int accessibility_custom_action_12 = 2131296281;
    public static final int accessibility_custom_action_13 = 2131296282;
    public static final int accessibility_custom_action_14 = 2131296283;
    public static final int accessibility_custom_action_15 = 2131296284;
    public static final int accessibility_custom_action_16 = 2131296285;
    public static final int accessibility_custom_action_17 = 2131296286;
    public static final int accessibility_custom_action_18 = 2131296287;
    public static final int accessibility_custom_action_19 = 2131296288;
    public static final int accessibility_custom_action_2 = 2131296289;
    public static final int accessibility_custom_action_20 = 2131296290;
    public static final int accessibility_custom_action_21 = 2131296291;
    public static final int accessibility_custom_action_22 = 2131296292;
    public static final int accessibility_custom_action_23 = 2131296293;
    public static final int accessibility_custom_action_24 = 2131296294;
    public static final int accessibility_custom_action_25 = 2131296295;
    public static final int accessibility_custom_action_26 = 2131296296;
    public static final int accessibility_custom_action_27 = 2131296297;
    public static final int accessibility_custom_action_28 = 2131296298;
    public static final int accessibility_custom_action_29 = 2131296299;
    public static final int accessibility_custom_action_3 = 2131296300;
    public static final int accessibility_custom_action_30 = 2131296301;
    public static final int accessibility_custom_action_31 = 2131296302;
    public static final int accessibility_custom_action_4 = 2131296303;
    public static final int accessibility_custom_action_5 = 2131296304;
    public static final int accessibility_custom_action_6 = 2131296305;
    public static final int accessibility_custom_action_7 = 2131296306;
    public static final int accessibility_custom_action_8 = 2131296307;
    public static final int accessibility_custom_action_9 = 2131296308;
    /**
     * Blank final set in the static block, placed in name order; its value 2131296309 follows
     * accessibility_custom_action_9.
     */
    public static final int action0;
    public static final int action_container = 2131296325;
    public static final int action_divider = 2131296334;
    public static final int action_image = 2131296336;
    public static final int action_text = 2131296358;
    public static final int actions = 2131296363;
    public static final int async = 2131296390;
    public static final int blocking = 2131296405;
    public static final int cancel_action;
    public static final int chronometer = 2131296454;
    public static final int dialog_button = 2131296501;
    public static final int end_padder;
    public static final int forever = 2131296548;
    public static final int icon = 2131296574;
    public static final int icon_group = 2131296576;
    public static final int info = 2131296585;
    public static final int italic = 2131296588;
    public static final int line1 = 2131296604;
    public static final int line3 = 2131296605;
    public static final int media_actions;
    public static final int media_controller_compat_view_tag;
    public static final int normal = 2131296738;
    public static final int notification_background = 2131296740;
    public static final int notification_main_column = 2131296741;
    public static final int notification_main_column_container = 2131296742;
    public static final int right_icon = 2131296786;
    public static final int right_side = 2131296788;
    public static final int status_bar_latest_event_content = 2131296868;
    /**
     * The tag_ fields cluster between 2131296885 and 2131296896, with gaps at 2131296889 to
     * 2131296891 and at 2131296893.
     */
    public static final int tag_accessibility_actions = 2131296885;
    public static final int tag_accessibility_clickable_spans = 2131296886;
    public static final int tag_accessibility_heading = 2131296887;
    public static final int tag_accessibility_pane_title = 2131296888;
    public static final int tag_screen_reader_focusable = 2131296892;
    public static final int tag_transition_group = 2131296894;
    public static final int tag_unhandled_key_event_manager = 2131296895;
    public static final int tag_unhandled_key_listeners = 2131296896;
    /**
     * text and text2 are consecutive values, 2131296902 and 2131296903.
     */
    public static final int text = 2131296902;
    public static final int text2 = 2131296903;
    public static final int time = 2131296933;
    public static final int title = 2131296937;

    static {
        // Assigned during class initialisation; because these five are not constant variables they
        // cannot be used as switch case labels, unlike the fields given values at declaration.
        action0 = 2131296309;
        cancel_action = 2131296436;
        end_padder = 2131296529;
        media_actions = 2131296660;
        media_controller_compat_view_tag = 2131296661;
    }
}
