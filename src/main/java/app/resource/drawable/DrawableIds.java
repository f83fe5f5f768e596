/*
 * Holds a fixed table of named int constants for drawable resources, so other code can refer to a
 * drawable by a readable name instead of a raw number. The class has no methods and no instance
 * state; callers read a field and pass its value on to whatever code loads or shows the drawable.
 * Every value starts with 0x7f08 and the values rise strictly in the order declared, so no two
 * names share an ID. Each field is a static final int with a constant initializer, so Java copies
 * the number into every class that reads it when that class is compiled.
 */
package app.resource.drawable;

/**
 * The class is final and exposes only public static fields, so code reads them as DrawableIds.name
 * without an instance. Because the values are inlined at compile time, changing a number here
 * reaches other classes only after they are recompiled as well. The fields are plain ints, so the
 * compiler accepts any int where one of these is expected and cannot tell an ID from this table
 * apart from an unrelated number.
 */
public final class DrawableIds {
    /**
     * The first 84 constants, from here through abc_vector_test, take consecutive values
     * 0x7f08000e to 0x7f080061 with no number skipped: 0x61 minus 0x0e is 0x53, or 83, and adding
     * one gives 84. A new field in this run that reused one of these values would give two names
     * the same ID.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000e;
    public static final int abc_action_bar_item_background_material = 0x7f08000f;
    public static final int abc_btn_borderless_material = 0x7f080010;
    public static final int abc_btn_check_material = 0x7f080011;
    /**
     * This name and the next differ only in the suffixes 000 and 015 and hold adjacent values,
     * 0x7f080012 and 0x7f080013. The same pairing appears again for the radio, switch and scrubber
     * entries below.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_colored_material = 0x7f080014;
    public static final int abc_btn_default_mtrl_shape = 0x7f080015;
    public static final int abc_btn_radio_material = 0x7f080016;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080017;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080018;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080019;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001a;
    public static final int abc_cab_background_internal_bg = 0x7f08001b;
    public static final int abc_cab_background_top_material = 0x7f08001c;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001d;
    public static final int abc_control_background_material = 0x7f08001e;
    public static final int abc_dialog_material_background = 0x7f08001f;
    public static final int abc_edit_text_material = 0x7f080020;
    public static final int abc_ic_ab_back_material = 0x7f080021;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080022;
    public static final int abc_ic_clear_material = 0x7f080023;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080024;
    public static final int abc_ic_go_search_api_material = 0x7f080025;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080026;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_menu_overflow_material = 0x7f080028;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080029;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002a;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002b;
    public static final int abc_ic_search_api_material = 0x7f08002c;
    public static final int abc_ic_star_black_16dp = 0x7f08002d;
    public static final int abc_ic_star_black_36dp = 0x7f08002e;
    public static final int abc_ic_star_black_48dp = 0x7f08002f;
    public static final int abc_ic_star_half_black_16dp = 0x7f080030;
    public static final int abc_ic_star_half_black_36dp = 0x7f080031;
    public static final int abc_ic_star_half_black_48dp = 0x7f080032;
    public static final int abc_ic_voice_search_api_material = 0x7f080033;
    public static final int abc_item_background_holo_dark = 0x7f080034;
    public static final int abc_item_background_holo_light = 0x7f080035;
    public static final int abc_list_divider_material = 0x7f080036;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080037;
    public static final int abc_list_focused_holo = 0x7f080038;
    public static final int abc_list_longpressed_holo = 0x7f080039;
    public static final int abc_list_pressed_holo_dark = 0x7f08003a;
    public static final int abc_list_pressed_holo_light = 0x7f08003b;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003c;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08003d;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003e;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003f;
    public static final int abc_list_selector_holo_dark = 0x7f080040;
    public static final int abc_list_selector_holo_light = 0x7f080041;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080042;
    public static final int abc_popup_background_mtrl_mult = 0x7f080043;
    public static final int abc_ratingbar_indicator_material = 0x7f080044;
    public static final int abc_ratingbar_material = 0x7f080045;
    public static final int abc_ratingbar_small_material = 0x7f080046;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080047;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080048;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080049;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004a;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004b;
    public static final int abc_seekbar_thumb_material = 0x7f08004c;
    public static final int abc_seekbar_tick_mark_material = 0x7f08004d;
    public static final int abc_seekbar_track_material = 0x7f08004e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004f;
    public static final int abc_spinner_textfield_background_material = 0x7f080050;
    public static final int abc_switch_thumb_material = 0x7f080051;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080052;
    public static final int abc_tab_indicator_material = 0x7f080053;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080054;
    public static final int abc_text_cursor_material = 0x7f080055;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080056;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080057;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080058;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080059;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005a;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005b;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005c;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08005d;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005e;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005f;
    public static final int abc_textfield_search_material = 0x7f080060;
    public static final int abc_vector_test = 0x7f080061;
    /**
     * After abc_vector_test at 0x7f080061 the sequence jumps to 0x7f080063, so no constant in this
     * class holds 0x7f080062. From here on the values keep rising, but often in steps larger than
     * one.
     */
    public static final int avd_hide_password = 0x7f080063;
    public static final int avd_show_password = 0x7f080064;
    public static final int background_button_blue_dialog = 0x7f08006b;
    public static final int background_button_left_right_10dp = 0x7f08006c;
    /**
     * The bg_ names start at 0x7f080088, well past background_button_left_right_10dp at
     * 0x7f08006c. The failed and success compare entries sit next to each other at 0x7f0800a4 and
     * 0x7f0800a5.
     */
    public static final int bg_document_capture = 0x7f080088;
    public static final int bg_ekyc_dialog = 0x7f080089;
    public static final int bg_number_new_green = 0x7f080091;
    public static final int bg_scan_face_basic = 0x7f080096;
    public static final int bg_scan_preview_border = 0x7f080097;
    public static final int bg_view_compare_failed = 0x7f0800a4;
    public static final int bg_view_compare_success = 0x7f0800a5;
    /**
     * The seven values from here through dialog_bg_radius run without a break, from 0x7f0800bd to
     * 0x7f0800c3.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0800bd;
    public static final int design_fab_background = 0x7f0800be;
    public static final int design_ic_visibility = 0x7f0800bf;
    public static final int design_ic_visibility_off = 0x7f0800c0;
    public static final int design_password_eye = 0x7f0800c1;
    public static final int design_snackbar_background = 0x7f0800c2;
    public static final int dialog_bg_radius = 0x7f0800c3;
    /**
     * Each guide entry is a base name followed by an _en name one value higher, for example
     * guide_cmt at 0x7f0800c8 and guide_cmt_en at 0x7f0800c9. Nothing in this class maps one name
     * of a pair to the other, so code that needs a particular member must name that constant
     * directly.
     */
    public static final int guide_bang_lai_xe = 0x7f0800c6;
    public static final int guide_bang_lai_xe_en = 0x7f0800c7;
    public static final int guide_cmt = 0x7f0800c8;
    public static final int guide_cmt_en = 0x7f0800c9;
    public static final int guide_face_standard = 0x7f0800ca;
    public static final int guide_face_standard_en = 0x7f0800cb;
    public static final int guide_hochieu = 0x7f0800cc;
    public static final int guide_hochieu_en = 0x7f0800cd;
    public static final int guide_military = 0x7f0800ce;
    public static final int guide_military_en = 0x7f0800cf;
    /**
     * The values keep following the alphabetical order of the names. Here ic_bg_portrait_bottom at
     * 0x7f0800d5 comes before ic_bg_portrait_top at 0x7f0800d6, and the ic_ block runs up to
     * ic_volumn at 0x7f08013a.
     */
    public static final int ic_bg_portrait_bottom = 0x7f0800d5;
    public static final int ic_bg_portrait_top = 0x7f0800d6;
    public static final int ic_camera = 0x7f0800da;
    public static final int ic_circle_portrait_inner = 0x7f0800e0;
    public static final int ic_circle_scan_face = 0x7f0800e1;
    public static final int ic_dot_central = 0x7f0800ef;
    public static final int ic_dot_green = 0x7f0800f0;
    public static final int ic_dot_left = 0x7f0800f1;
    public static final int ic_dot_right = 0x7f0800f2;
    public static final int ic_ekyc_capture = 0x7f0800f3;
    public static final int ic_ekyc_cmt = 0x7f0800f4;
    public static final int ic_ellipse_loading = 0x7f0800f5;
    public static final int ic_emo_central = 0x7f0800f6;
    public static final int ic_emo_left = 0x7f0800f7;
    public static final int ic_emo_right = 0x7f0800f8;
    public static final int ic_giua = 0x7f080103;
    public static final int ic_group_2_20 = 0x7f080104;
    public static final int ic_group_select = 0x7f080106;
    public static final int ic_mark_3 = 0x7f080117;
    public static final int ic_mtrl_chip_checked_black = 0x7f080118;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080119;
    public static final int ic_mtrl_chip_close_circle = 0x7f08011a;
    public static final int ic_mute = 0x7f08011b;
    public static final int ic_pause = 0x7f080120;
    public static final int ic_phai = 0x7f080123;
    public static final int ic_rectangle_6 = 0x7f08012a;
    public static final int ic_resume = 0x7f08012c;
    public static final int ic_sp_tieu_chuan = 0x7f080130;
    public static final int ic_trai = 0x7f080133;
    public static final int ic_vnpt = 0x7f080137;
    public static final int ic_vnpt_2 = 0x7f080138;
    public static final int ic_vnpt_gray = 0x7f080139;
    public static final int ic_volumn = 0x7f08013a;
    /**
     * Left has only a v3 entry, while right and straight each have both v2 and v3. The five values
     * run from 0x7f080144 to 0x7f080148 with no break, so code that wants one version must name
     * that exact constant.
     */
    public static final int img_face_support_left_v3 = 0x7f080144;
    public static final int img_face_support_right_v2 = 0x7f080145;
    public static final int img_face_support_right_v3 = 0x7f080146;
    public static final int img_face_support_straight_v2 = 0x7f080147;
    public static final int img_face_support_straight_v3 = 0x7f080148;
    public static final int mtrl_snackbar_background = 0x7f08015e;
    public static final int mtrl_tabs_default_indicator = 0x7f08015f;
    public static final int navigation_empty_icon = 0x7f080160;
    /**
     * The fourteen values from here through placeholder_3d, 0x7f080162 to 0x7f08016f, are
     * consecutive. The run goes on without a gap through rounded_background_green_btn at
     * 0x7f080173.
     */
    public static final int notification_action_background = 0x7f080162;
    public static final int notification_bg = 0x7f080163;
    public static final int notification_bg_low = 0x7f080164;
    public static final int notification_bg_low_normal = 0x7f080165;
    public static final int notification_bg_low_pressed = 0x7f080166;
    public static final int notification_bg_normal = 0x7f080167;
    public static final int notification_bg_normal_pressed = 0x7f080168;
    public static final int notification_icon_background = 0x7f080169;
    public static final int notification_template_icon_bg = 0x7f08016a;
    public static final int notification_template_icon_low_bg = 0x7f08016b;
    public static final int notification_tile_bg = 0x7f08016c;
    public static final int notify_panel_notification_icon_bg = 0x7f08016d;
    public static final int placeholder = 0x7f08016e;
    public static final int placeholder_3d = 0x7f08016f;
    public static final int rounded_background_blue = 0x7f080170;
    public static final int rounded_background_gray_btn = 0x7f080171;
    public static final int rounded_background_green = 0x7f080172;
    public static final int rounded_background_green_btn = 0x7f080173;
    /**
     * These two entries, 0x7f080177 and 0x7f080178, hold the highest values in the class. A
     * constant added after them keeps the existing rising order only if its value is above
     * 0x7f080178.
     */
    public static final int tooltip_frame_dark = 0x7f080177;
    public static final int tooltip_frame_light = 0x7f080178;
}
