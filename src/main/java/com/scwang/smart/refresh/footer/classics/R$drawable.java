package com.scwang.smart.refresh.footer.classics;

public final class R$drawable {

        /**
         * The resource identifier
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070008;
        /**
         * The resource identifier
         */
        public static final int abc_action_bar_item_background_material = 0x7f070009;
        /**
         * The resource identifier
         */
        public static final int abc_btn_borderless_material = 0x7f07000a;
        /**
         * The resource identifier
         */
        public static final int abc_btn_check_material = 0x7f07000b;
        /**
         * The resource identifier
         */
        public static final int abc_btn_check_material_anim = 0x7f07000c;
        /**
         * The resource identifier
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000d;
        /**
         * The resource identifier
         */
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000e;
        /**
         * The resource identifier
         */
        public static final int abc_btn_colored_material = 0x7f07000f;
        /**
         * The resource identifier
         */
        public static final int abc_btn_default_mtrl_shape = 0x7f070010;
        /**
         * The resource identifier
         */
        public static final int abc_btn_radio_material = 0x7f070011;
        /**
         * The resource identifier
         */
        public static final int abc_btn_radio_material_anim = 0x7f070012;
        /**
         * The resource identifier
         */
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070013;
        /**
         * The resource identifier
         */
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070014;
        /**
         * The resource identifier
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070015;
        /**
         * The resource identifier
         */
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070016;
        /**
         * The resource identifier
         */
        public static final int abc_cab_background_internal_bg = 0x7f070017;
        /**
         * The resource identifier
         */
        public static final int abc_cab_background_top_material = 0x7f070018;
        /**
         * The resource identifier
         */
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070019;
        /**
         * The resource identifier
         */
        public static final int abc_control_background_material = 0x7f07001a;
        /**
         * The resource identifier
         */
        public static final int abc_dialog_material_background = 0x7f07001b;
        /**
         * The resource identifier
         */
        public static final int abc_edit_text_material = 0x7f07001c;
        /**
         * The resource identifier
         */
        public static final int abc_ic_ab_back_material = 0x7f07001d;
        /**
         * The resource identifier
         */
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001e;
        /**
         * The resource identifier
         */
        public static final int abc_ic_clear_material = 0x7f07001f;
        /**
         * The resource identifier
         */
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070020;
        /**
         * The resource identifier
         */
        public static final int abc_ic_go_search_api_material = 0x7f070021;
        /**
         * The resource identifier
         */
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070022;
        /**
         * The resource identifier
         */
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070023;
        /**
         * The resource identifier
         */
        public static final int abc_ic_menu_overflow_material = 0x7f070024;
        /**
         * The resource identifier
         */
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070025;
        /**
         * The resource identifier
         */
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070026;
        /**
         * The resource identifier
         */
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070027;
        /**
         * The resource identifier
         */
        public static final int abc_ic_search_api_material = 0x7f070028;
        /**
         * The resource identifier
         */
        public static final int abc_ic_voice_search_api_material = 0x7f070029;
        /**
         * The resource identifier
         */
        public static final int abc_item_background_holo_dark = 0x7f07002a;
        /**
         * The resource identifier
         */
        public static final int abc_item_background_holo_light = 0x7f07002b;
        /**
         * The resource identifier
         */
        public static final int abc_list_divider_material = 0x7f07002c;
        /**
         * The resource identifier
         */
        public static final int abc_list_divider_mtrl_alpha = 0x7f07002d;
        /**
         * The resource identifier
         */
        public static final int abc_list_focused_holo = 0x7f07002e;
        /**
         * The resource identifier
         */
        public static final int abc_list_longpressed_holo = 0x7f07002f;
        /**
         * The resource identifier
         */
        public static final int abc_list_pressed_holo_dark = 0x7f070030;
        /**
         * The resource identifier
         */
        public static final int abc_list_pressed_holo_light = 0x7f070031;
        /**
         * The resource identifier
         */
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f070032;
        /**
         * The resource identifier
         */
        public static final int abc_list_selector_background_transition_holo_light = 0x7f070033;
        /**
         * The resource identifier
         */
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070034;
        /**
         * The resource identifier
         */
        public static final int abc_list_selector_disabled_holo_light = 0x7f070035;
        /**
         * The resource identifier
         */
        public static final int abc_list_selector_holo_dark = 0x7f070036;
        /**
         * The resource identifier
         */
        public static final int abc_list_selector_holo_light = 0x7f070037;
        /**
         * The resource identifier
         */
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070038;
        /**
         * The resource identifier
         */
        public static final int abc_popup_background_mtrl_mult = 0x7f070039;
        /**
         * The resource identifier
         */
        public static final int abc_ratingbar_indicator_material = 0x7f07003a;
        /**
         * The resource identifier
         */
        public static final int abc_ratingbar_material = 0x7f07003b;
        /**
         * The resource identifier
         */
        public static final int abc_ratingbar_small_material = 0x7f07003c;
        /**
         * The resource identifier
         */
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003d;
        /**
         * The resource identifier
         */
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003e;
        /**
         * The resource identifier
         */
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003f;
        /**
         * The resource identifier
         */
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070040;
        /**
         * The resource identifier
         */
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f070041;
        /**
         * The resource identifier
         */
        public static final int abc_seekbar_thumb_material = 0x7f070042;
        /**
         * The resource identifier
         */
        public static final int abc_seekbar_tick_mark_material = 0x7f070043;
        /**
         * The resource identifier
         */
        public static final int abc_seekbar_track_material = 0x7f070044;
        /**
         * The resource identifier
         */
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070045;
        /**
         * The resource identifier
         */
        public static final int abc_spinner_textfield_background_material = 0x7f070046;
        /**
         * The resource identifier
         */
        public static final int abc_star_black_48dp = 0x7f070047;
        /**
         * The resource identifier
         */
        public static final int abc_star_half_black_48dp = 0x7f070048;
        /**
         * The resource identifier
         */
        public static final int abc_switch_thumb_material = 0x7f070049;
        /**
         * The resource identifier
         */
        public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
        /**
         * The resource identifier
         */
        public static final int abc_tab_indicator_material = 0x7f07004b;
        /**
         * The resource identifier
         */
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
        /**
         * The resource identifier
         */
        public static final int abc_text_cursor_material = 0x7f07004d;
        /**
         * The resource identifier
         */
        public static final int abc_text_select_handle_left_mtrl = 0x7f07004e;
        /**
         * The resource identifier
         */
        public static final int abc_text_select_handle_middle_mtrl = 0x7f07004f;
        /**
         * The resource identifier
         */
        public static final int abc_text_select_handle_right_mtrl = 0x7f070050;
        /**
         * The resource identifier
         */
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f070051;
        /**
         * The resource identifier
         */
        public static final int abc_textfield_default_mtrl_alpha = 0x7f070052;
        /**
         * The resource identifier
         */
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070053;
        /**
         * The resource identifier
         */
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070054;
        /**
         * The resource identifier
         */
        public static final int abc_textfield_search_material = 0x7f070055;
        /**
         * The resource identifier
         */
        public static final int abc_vector_test = 0x7f070056;
        /**
         * The resource identifier
         */
        public static final int avd_hide_password = 0x7f0700fd;
        /**
         * The resource identifier
         */
        public static final int avd_show_password = 0x7f0700fe;
        /**
         * The resource identifier
         */
        public static final int btn_checkbox_checked_mtrl = 0x7f07015a;
        /**
         * The resource identifier
         */
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07015b;
        /**
         * The resource identifier
         */
        public static final int btn_checkbox_unchecked_mtrl = 0x7f07015c;
        /**
         * The resource identifier
         */
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07015d;
        /**
         * The resource identifier
         */
        public static final int btn_radio_off_mtrl = 0x7f07015e;
        /**
         * The resource identifier
         */
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07015f;
        /**
         * The resource identifier
         */
        public static final int btn_radio_on_mtrl = 0x7f070160;
        /**
         * The resource identifier
         */
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070161;
        /**
         * The resource identifier
         */
        public static final int design_fab_background = 0x7f070175;
        /**
         * The resource identifier
         */
        public static final int design_ic_visibility = 0x7f070176;
        /**
         * The resource identifier
         */
        public static final int design_ic_visibility_off = 0x7f070177;
        /**
         * The resource identifier
         */
        public static final int design_password_eye = 0x7f070178;
        /**
         * The resource identifier
         */
        public static final int design_snackbar_background = 0x7f070179;
        /**
         * The resource identifier
         */
        public static final int ic_clock_black_24dp = 0x7f0701a2;
        /**
         * The resource identifier
         */
        public static final int ic_keyboard_black_24dp = 0x7f0701a4;
        /**
         * The resource identifier
         */
        public static final int ic_mtrl_checked_circle = 0x7f0701a6;
        /**
         * The resource identifier
         */
        public static final int ic_mtrl_chip_checked_black = 0x7f0701a7;
        /**
         * The resource identifier
         */
        public static final int ic_mtrl_chip_checked_circle = 0x7f0701a8;
        /**
         * The resource identifier
         */
        public static final int ic_mtrl_chip_close_circle = 0x7f0701a9;
        /**
         * The resource identifier
         */
        public static final int material_cursor_drawable = 0x7f0702af;
        /**
         * The resource identifier
         */
        public static final int material_ic_calendar_black_24dp = 0x7f0702b0;
        /**
         * The resource identifier
         */
        public static final int material_ic_clear_black_24dp = 0x7f0702b1;
        /**
         * The resource identifier
         */
        public static final int material_ic_edit_black_24dp = 0x7f0702b2;
        /**
         * The resource identifier
         */
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0702b3;
        /**
         * The resource identifier
         */
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0702b4;
        /**
         * The resource identifier
         */
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0702b5;
        /**
         * The resource identifier
         */
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0702b6;
        /**
         * The resource identifier
         */
        public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0702b7;
        /**
         * The resource identifier
         */
        public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0702b8;
        /**
         * The resource identifier
         */
        public static final int mtrl_dialog_background = 0x7f0702bf;
        /**
         * The resource identifier
         */
        public static final int mtrl_dropdown_arrow = 0x7f0702c0;
        /**
         * The resource identifier
         */
        public static final int mtrl_ic_arrow_drop_down = 0x7f0702c1;
        /**
         * The resource identifier
         */
        public static final int mtrl_ic_arrow_drop_up = 0x7f0702c2;
        /**
         * The resource identifier
         */
        public static final int mtrl_ic_cancel = 0x7f0702c3;
        /**
         * The resource identifier
         */
        public static final int mtrl_ic_error = 0x7f0702c4;
        /**
         * The resource identifier
         */
        public static final int mtrl_navigation_bar_item_background = 0x7f0702c5;
        /**
         * The resource identifier
         */
        public static final int mtrl_popupmenu_background = 0x7f0702c6;
        /**
         * The resource identifier
         */
        public static final int mtrl_tabs_default_indicator = 0x7f0702c8;
        /**
         * The resource identifier
         */
        public static final int navigation_empty_icon = 0x7f0702e6;
        /**
         * The resource identifier
         */
        public static final int notification_action_background = 0x7f0702ec;
        /**
         * The resource identifier
         */
        public static final int notification_bg = 0x7f0702ed;
        /**
         * The resource identifier
         */
        public static final int notification_bg_low = 0x7f0702ee;
        /**
         * The resource identifier
         */
        public static final int notification_bg_low_normal = 0x7f0702ef;
        /**
         * The resource identifier
         */
        public static final int notification_bg_low_pressed = 0x7f0702f0;
        /**
         * The resource identifier
         */
        public static final int notification_bg_normal = 0x7f0702f1;
        /**
         * The resource identifier
         */
        public static final int notification_bg_normal_pressed = 0x7f0702f2;
        /**
         * The resource identifier
         */
        public static final int notification_icon_background = 0x7f0702f3;
        /**
         * The resource identifier
         */
        public static final int notification_template_icon_bg = 0x7f0702f4;
        /**
         * The resource identifier
         */
        public static final int notification_template_icon_low_bg = 0x7f0702f5;
        /**
         * The resource identifier
         */
        public static final int notification_tile_bg = 0x7f0702f6;
        /**
         * The resource identifier
         */
        public static final int notify_panel_notification_icon_bg = 0x7f0702f7;
        /**
         * The resource identifier
         */
        public static final int test_level_drawable = 0x7f070313;
        /**
         * The resource identifier
         */
        public static final int tooltip_frame_dark = 0x7f070315;
        /**
         * The resource identifier
         */
        public static final int tooltip_frame_light = 0x7f070316;

        /**
         * Being private, this constructor stops any other class from creating an instance. All
         * access goes through the static fields, which need no object. Keep it private and keep it
         * as the only constructor, since a public or implicit default constructor would let
         * callers create pointless instances.
         */
        private R$drawable() {}
    }
