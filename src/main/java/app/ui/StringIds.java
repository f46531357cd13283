/*
 * Holds named int ids of Android string resources, which PermissionFragment passes to getString,
 * to dialog builders and to Snackbar.make. Most fields get their value in their declaration. A
 * smaller set, which includes every id PermissionFragment reads, is declared blank and assigned in
 * the static initializer at the end. The two kinds behave differently under compilation, as the
 * comments on the fields explain.
 */
package app.ui;

/**
 * The class is final and holds only static fields, so the ids are read as StringIds.name and never
 * through an instance.
 */
public final class StringIds {
    /**
     * A static final field initialized with a literal is a compile-time constant. Java copies its
     * value into every class that reads it, so changing the number here only takes effect in
     * readers after they are recompiled. The same holds for every field below that is given a
     * value in its declaration.
     */
    public static final int abc_action_bar_home_description = 2131820558;
    public static final int abc_action_bar_up_description = 2131820559;
    public static final int abc_action_menu_overflow_description = 2131820560;
    public static final int abc_action_mode_done = 2131820561;
    public static final int abc_activity_chooser_view_see_all = 2131820562;
    public static final int abc_activitychooserview_choose_application = 2131820563;
    public static final int abc_capital_off = 2131820564;
    public static final int abc_capital_on = 2131820565;
    public static final int abc_menu_alt_shortcut_label = 2131820566;
    public static final int abc_menu_ctrl_shortcut_label = 2131820567;
    public static final int abc_menu_delete_shortcut_label = 2131820568;
    public static final int abc_menu_enter_shortcut_label = 2131820569;
    public static final int abc_menu_function_shortcut_label = 2131820570;
    public static final int abc_menu_meta_shortcut_label = 2131820571;
    public static final int abc_menu_shift_shortcut_label = 2131820572;
    public static final int abc_menu_space_shortcut_label = 2131820573;
    public static final int abc_menu_sym_shortcut_label = 2131820574;
    public static final int abc_prepend_shortcut_label = 2131820575;
    public static final int abc_search_hint = 2131820576;
    public static final int abc_searchview_description_clear = 2131820577;
    public static final int abc_searchview_description_query = 2131820578;
    public static final int abc_searchview_description_search = 2131820579;
    public static final int abc_searchview_description_submit = 2131820580;
    public static final int abc_searchview_description_voice = 2131820581;
    public static final int abc_shareactionprovider_share_with = 2131820582;
    public static final int abc_shareactionprovider_share_with_application = 2131820583;
    public static final int abc_toolbar_collapse_description = 2131820584;
    public static final int about = 2131820586;
    public static final int about_intro = 2131820587;
    /**
     * This is a blank final, assigned only in the static block, so it is not a compile-time
     * constant. Readers load it at run time when StringIds is initialized, and it cannot be used
     * as a switch case label or an annotation value. startResolveActivity uses it as the default
     * snackbar message.
     */
    public static final int activity_not_found;
    public static final int agree = 2131820593;
    public static final int app_detail_page_cannot_display = 2131820624;
    public static final int appbar_scrolling_view_behavior = 2131820678;
    public static final int author;
    public static final int back_again_exit;
    public static final int bottom_sheet_behavior = 2131820724;
    public static final int bottomsheet_action_expand_halfway = 2131820725;
    public static final int camera_back;
    public static final int camera_external;
    public static final int camera_front;
    /**
     * The negative button label in all three dialogs of PermissionFragment. It is assigned in the
     * static block, like every other id PermissionFragment reads.
     */
    public static final int cancel;
    public static final int character_counter_content_description = 2131820740;
    public static final int character_counter_overflowed_content_description = 2131820741;
    public static final int character_counter_pattern = 2131820742;
    public static final int chip_text = 2131820743;
    public static final int clear_text_end_icon_content_description = 2131820744;
    public static final int copy = 2131820766;
    public static final int copyright = 2131820767;
    public static final int delete_confirm = 2131820776;
    public static final int dialog_color_custom = 2131820784;
    public static final int dialog_color_presets = 2131820785;
    public static final int disagree = 2131820786;
    public static final int double_dash = 2131820788;
    public static final int download_success = 2131820789;
    public static final int download_url_empty = 2131820790;
    public static final int email;
    public static final int email_choose_client = 2131820794;
    public static final int email_contact = 2131820795;
    public static final int email_install_client = 2131820796;
    public static final int error_icon_content_description = 2131820797;
    public static final int execute_confirm = 2131820799;
    public static final int execute_failure = 2131820800;
    public static final int execute_successfully = 2131820801;
    public static final int executing = 2131820802;
    public static final int exit = 2131820803;
    public static final int expand_button_title = 2131820804;
    public static final int exposed_dropdown_menu_content_description = 2131820805;
    public static final int fab_transformation_scrim_behavior = 2131820807;
    public static final int fab_transformation_sheet_behavior = 2131820808;
    public static final int feedback;
    public static final int feedback_tell_us = 2131820813;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820839;
    public static final int icon_content_description = 2131820842;
    public static final int item_view_role_description = 2131820843;
    public static final int market_not_exists = 2131820861;
    public static final int market_not_found = 2131820862;
    public static final int material_clock_display_divider = 2131820863;
    public static final int material_clock_toggle_content_description = 2131820864;
    public static final int material_hour_selection = 2131820865;
    public static final int material_hour_suffix = 2131820866;
    public static final int material_minute_selection = 2131820867;
    public static final int material_minute_suffix = 2131820868;
    public static final int material_motion_easing_accelerated = 2131820869;
    public static final int material_motion_easing_decelerated = 2131820870;
    public static final int material_motion_easing_emphasized = 2131820871;
    public static final int material_motion_easing_linear = 2131820872;
    public static final int material_motion_easing_standard = 2131820873;
    public static final int material_slider_range_end = 2131820874;
    public static final int material_slider_range_start = 2131820875;
    public static final int material_timepicker_am = 2131820876;
    public static final int material_timepicker_clock_mode_description = 2131820877;
    public static final int material_timepicker_hour = 2131820878;
    public static final int material_timepicker_minute = 2131820879;
    public static final int material_timepicker_pm = 2131820880;
    public static final int material_timepicker_select_time = 2131820881;
    public static final int material_timepicker_text_input_mode_description = 2131820882;
    public static final int more = 2131820915;
    public static final int mtrl_badge_numberless_content_description = 2131820916;
    public static final int mtrl_chip_close_icon_content_description = 2131820917;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820918;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820919;
    public static final int mtrl_picker_a11y_next_month = 2131820920;
    public static final int mtrl_picker_a11y_prev_month = 2131820921;
    public static final int mtrl_picker_announce_current_selection = 2131820922;
    public static final int mtrl_picker_cancel = 2131820923;
    public static final int mtrl_picker_confirm = 2131820924;
    public static final int mtrl_picker_date_header_selected = 2131820925;
    public static final int mtrl_picker_date_header_title = 2131820926;
    public static final int mtrl_picker_date_header_unselected = 2131820927;
    public static final int mtrl_picker_day_of_week_column_header = 2131820928;
    public static final int mtrl_picker_invalid_format = 2131820929;
    public static final int mtrl_picker_invalid_format_example = 2131820930;
    public static final int mtrl_picker_invalid_format_use = 2131820931;
    public static final int mtrl_picker_invalid_range = 2131820932;
    public static final int mtrl_picker_navigate_to_year_description = 2131820933;
    public static final int mtrl_picker_out_of_range = 2131820934;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820935;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820936;
    public static final int mtrl_picker_range_header_selected = 2131820937;
    public static final int mtrl_picker_range_header_title = 2131820938;
    public static final int mtrl_picker_range_header_unselected = 2131820939;
    public static final int mtrl_picker_save = 2131820940;
    public static final int mtrl_picker_text_input_date_hint = 2131820941;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820942;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820943;
    public static final int mtrl_picker_text_input_day_abbr = 2131820944;
    public static final int mtrl_picker_text_input_month_abbr = 2131820945;
    public static final int mtrl_picker_text_input_year_abbr = 2131820946;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820947;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820948;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820949;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820950;
    public static final int na;
    public static final int nav_app_bar_navigate_up_description = 2131820952;
    public static final int nav_app_bar_open_drawer_description = 2131820953;
    public static final int network_no_connection = 2131820955;
    public static final int never = 2131820956;
    public static final int no;
    public static final int no_records = 2131820958;
    public static final int not_set = 2131820961;
    public static final int ok = 2131820969;
    public static final int other = 2131820972;
    public static final int password_toggle_content_description = 2131820973;
    public static final int path_password_eye = 2131820974;
    public static final int path_password_eye_mask_strike_through = 2131820975;
    public static final int path_password_eye_mask_visible = 2131820976;
    public static final int path_password_strike_through = 2131820977;
    /**
     * The title of both the rationale dialog and the always-denied dialog.
     */
    public static final int permission;
    public static final int permission_failure = 2131820980;
    public static final int permission_install_failed = 2131820981;
    /**
     * The title of the location dialog. The next id is that dialog's message, and both are
     * assigned in the static block.
     */
    public static final int permission_location;
    public static final int permission_location_enabled_need;
    public static final int permission_name_activity_recognition = 2131820984;
    public static final int permission_name_calendar = 2131820985;
    public static final int permission_name_call_log = 2131820986;
    public static final int permission_name_camera = 2131820987;
    public static final int permission_name_contacts = 2131820988;
    public static final int permission_name_location = 2131820989;
    public static final int permission_name_microphone = 2131820990;
    public static final int permission_name_phone = 2131820991;
    public static final int permission_name_sensors = 2131820992;
    public static final int permission_name_sms = 2131820993;
    public static final int permission_name_storage = 2131820994;
    public static final int permission_notification_listener_rationale = 2131820995;
    public static final int permission_notification_rationale = 2131820996;
    public static final int permission_overlay_failed = 2131820997;
    /**
     * getString formats this id with one argument, the newline-joined permission texts, so the
     * string it names must accept one format argument or the list is not shown.
     */
    public static final int permission_rationale;
    public static final int permission_requesting = 2131820999;
    public static final int permission_write_system_settings = 2131821000;
    public static final int preference_copied = 2131821004;
    public static final int privacy_policy = 2131821006;
    public static final int privacy_policy_content = 2131821007;
    public static final int privacy_url = 2131821008;
    public static final int rate = 2131821022;
    public static final int rate_tips = 2131821023;
    /**
     * The label of the rationale dialog's positive button, which resumes the pending request.
     */
    public static final int resume;
    public static final int search_menu_title = 2131821048;
    /**
     * The positive button label in both the always-denied dialog and the location dialog, each of
     * which opens a settings screen.
     */
    public static final int settings;
    public static final int share = 2131821097;
    public static final int share_by_file = 2131821098;
    public static final int share_by_link = 2131821099;
    public static final int share_choose_client = 2131821100;
    public static final int share_file = 2131821101;
    public static final int share_link = 2131821102;
    public static final int status_bar_notification_info_overflow = 2131821108;
    public static final int summary_collapsed_preference_list = 2131821114;
    public static final int supported;
    public static final int unsupported;
    public static final int user_policy = 2131821138;
    public static final int user_policy_url = 2131821139;
    public static final int v7_preference_off = 2131821140;
    public static final int v7_preference_on = 2131821141;
    /**
     * This field and yes are the last two blank finals. Each one must be assigned exactly once in
     * the static block below, or compilation fails.
     */
    public static final int website_url;
    public static final int yes;

    static {
        // Each assignment here gives one of the blank finals declared above its single value. An
        // assignment that is removed or repeated is a compile error, not a fault at run time.
        // Because these fields are not constants, their values are fixed when the class
        // initializes, and readers always see these numbers without being recompiled.
        activity_not_found = 2131820589;
        author = 2131820680;
        back_again_exit = 2131820695;
        camera_back = 2131820733;
        camera_external = 2131820734;
        camera_front = 2131820735;
        cancel = 2131820739;
        email = 2131820793;
        feedback = 2131820812;
        na = 2131820951;
        no = 2131820957;
        permission = 2131820979;
        permission_location = 2131820982;
        permission_location_enabled_need = 2131820983;
        // The one id here that is used as a format string. Its value is read on each call to
        // buildRationaleMessage.
        permission_rationale = 2131820998;
        resume = 2131821027;
        settings = 2131821083;
        supported = 2131821115;
        unsupported = 2131821133;
        website_url = 2131821153;
        yes = 2131821192;
    }
}
