package com.renratia.android;

/**
 * Nested resource classes for drawables, fonts and ids, each holding integer resource constants.
 */
public final class R {
    public static final class drawable {
        public static int arrow_forward = 0x7f080084;

        public static int astronaut = 0x7f080085;

        public static int avatar_1 = 0x7f080086;

        public static int avatar_10 = 0x7f080087;

        public static int avatar_11 = 0x7f080088;

        public static int avatar_12 = 0x7f080089;

        public static int avatar_2 = 0x7f08008a;

        public static int avatar_3 = 0x7f08008b;

        public static int avatar_4 = 0x7f08008c;

        public static int avatar_5 = 0x7f08008d;

        public static int avatar_6 = 0x7f08008e;

        public static int avatar_7 = 0x7f08008f;

        public static int avatar_8 = 0x7f080090;

        public static int avatar_9 = 0x7f080091;

        public static int bg_bordered_fruit_salade = 0x7f080094;

        public static int bg_bordered_white = 0x7f080095;

        public static int bg_bordered_white_and_bottom_shadow = 0x7f080096;

        public static int bg_bordered_white_with_ripple = 0x7f080097;

        public static int bg_bordered_wild_sand = 0x7f080098;

        public static int bg_circle_azalea_pink = 0x7f080099;

        public static int bg_circle_black50 = 0x7f08009a;

        public static int bg_circle_black_3 = 0x7f08009b;

        public static int bg_circle_black_3_percent_8 = 0x7f08009c;

        public static int bg_circle_lavender_blush = 0x7f08009d;

        public static int bg_circle_nevada = 0x7f08009e;

        public static int bg_circle_pink = 0x7f08009f;

        public static int bg_circle_royal_blue = 0x7f0800a0;

        public static int bg_circle_salt_box_bay = 0x7f0800a1;

        public static int bg_circle_silver25 = 0x7f0800a2;

        public static int bg_circle_valencia = 0x7f0800a3;

        public static int bg_circle_white = 0x7f0800a4;

        public static int bg_circle_wild_sand = 0x7f0800a5;

        public static int bg_rectangle_blue_chalk_radius_20_with_border = 0x7f0800a6;

        public static int bg_rectangle_border_azalea_pink_radius_10 = 0x7f0800a7;

        public static int bg_rectangle_border_geyser_radius_16 = 0x7f0800a8;

        public static int bg_rectangle_border_grey_4_radius_8 = 0x7f0800a9;

        public static int bg_rectangle_border_mount_mist_radius_5 = 0x7f0800aa;

        public static int bg_rectangle_border_revolver_radius_8 = 0x7f0800ab;

        public static int bg_rectangle_border_white_radius_29 = 0x7f0800ac;

        public static int bg_rectangle_fruit_salade_radius_2 = 0x7f0800ad;

        public static int bg_rectangle_gallery_14dp = 0x7f0800ae;

        public static int bg_rectangle_gallery_radius_2 = 0x7f0800af;

        public static int bg_rectangle_gallery_radius_20 = 0x7f0800b0;

        public static int bg_rectangle_gradient_transparent_to_revolver = 0x7f0800b1;

        public static int bg_rectangle_gradient_transparent_to_white = 0x7f0800b2;

        public static int bg_rectangle_gradient_white_to_white_72 = 0x7f0800b3;

        public static int bg_rectangle_gradient_white_to_wild_sand_top_border_12 = 0x7f0800b4;

        public static int bg_rectangle_gradient_white_top_border_12 = 0x7f0800b5;

        public static int bg_rectangle_grape_0_radius_20 = 0x7f0800b6;

        public static int bg_rectangle_gray_radius_10 = 0x7f0800b7;

        public static int bg_rectangle_mercury_radius_4 = 0x7f0800b8;

        public static int bg_rectangle_oslo_grey_radius_2 = 0x7f0800b9;

        public static int bg_rectangle_persian_red_radius_2 = 0x7f0800ba;

        public static int bg_rectangle_pink_radius_50_mercury_shadowed = 0x7f0800bb;

        public static int bg_rectangle_pippen_radius_12 = 0x7f0800bc;

        public static int bg_rectangle_primary_radius_20 = 0x7f0800bd;

        public static int bg_rectangle_royal_blue_radius_16 = 0x7f0800be;

        public static int bg_rectangle_silver = 0x7f0800bf;

        public static int bg_rectangle_turquoise_radius_12 = 0x7f0800c0;

        public static int bg_rectangle_whisper_radius_20 = 0x7f0800c1;

        public static int bg_rectangle_white_radius_10 = 0x7f0800c2;

        public static int bg_rectangle_white_radius_100 = 0x7f0800c3;

        public static int bg_rectangle_white_radius_18 = 0x7f0800c4;

        public static int bg_rectangle_white_radius_20 = 0x7f0800c5;

        public static int bg_rectangle_white_radius_4 = 0x7f0800c6;

        public static int bg_rectangle_white_radius_40 = 0x7f0800c7;

        public static int bg_rectangle_white_radius_50 = 0x7f0800c8;

        public static int bg_rectangle_white_radius_50_mercury_shadowed = 0x7f0800c9;

        public static int bg_rectangle_white_radius_50_pink_shadowed = 0x7f0800ca;

        public static int bg_rectangle_white_radius_top_40 = 0x7f0800cb;

        public static int bg_rectangle_white_radius_top_8 = 0x7f0800cc;

        public static int bg_rectangle_wild_sand_radius_100 = 0x7f0800cd;

        public static int bg_rectangle_wildsand_radius_8 = 0x7f0800ce;

        public static int button_ripple_white = 0x7f0800d7;

        public static int camera_roll = 0x7f0800d8;

        public static int choosing = 0x7f0800d9;

        public static int collaboration_ftue = 0x7f0800da;

        public static int contacts_import_header = 0x7f0800ee;

        public static int copper_logo_grey = 0x7f0800ef;

        public static int copper_primary = 0x7f0800f0;

        public static int copper_purple_9 = 0x7f0800f1;

        public static int dashed_circle = 0x7f0800f2;

        public static int drawable_checkbox = 0x7f0800f8;

        public static int emoji_boom = 0x7f0800f9;

        public static int emoji_fire = 0x7f0800fa;

        public static int emoji_fireworks = 0x7f0800fb;

        public static int emoji_frowning_face = 0x7f0800fc;

        public static int emoji_green_check_mark = 0x7f0800fd;

        public static int emoji_grinning_face = 0x7f0800fe;

        public static int emoji_metal = 0x7f0800ff;

        public static int emoji_nerd = 0x7f080100;

        public static int emoji_neutral_face = 0x7f080101;

        public static int emoji_rainbow = 0x7f080102;

        public static int emoji_raised_hands = 0x7f080103;

        public static int emoji_sunglasses = 0x7f080104;

        public static int emoji_sunny = 0x7f080105;

        public static int emoji_unicorn = 0x7f080106;

        public static int emoji_vulcan = 0x7f080107;

        public static int emoji_white_check_mark = 0x7f080108;

        public static int gradient_gray_white_shadow = 0x7f080165;

        public static int gradient_suggested_contact_card = 0x7f080166;

        public static int horizontal_divider = 0x7f080167;

        public static int ic_access_time_white_24dp = 0x7f080168;

        public static int ic_account_circle_white_24dp = 0x7f080169;

        public static int ic_add_circle_white_24dp = 0x7f08016a;

        public static int ic_add_comment = 0x7f08016b;

        public static int ic_add_person = 0x7f08016c;

        public static int ic_add_white_24dp = 0x7f08016d;

        public static int ic_adjust_white_24dp = 0x7f08016e;

        public static int ic_alternate_email_white_24dp = 0x7f08016f;

        public static int ic_announcement_white_24dp = 0x7f080170;

        public static int ic_arrow_back = 0x7f080171;

        public static int ic_arrow_down = 0x7f080173;

        public static int ic_arrow_drop_down_circle_white_24dp = 0x7f080174;

        public static int ic_arrow_drop_down_white_24dp = 0x7f080175;

        public static int ic_arrow_drop_up_white_24dp = 0x7f080176;

        public static int ic_arrow_expand_black_24dp = 0x7f080177;

        public static int ic_arrow_up = 0x7f080178;

        public static int ic_arrow_up_and_down = 0x7f080179;

        public static int ic_assessment_white_24dp = 0x7f08017a;

        public static int ic_assignment_ind_white_24dp = 0x7f08017b;

        public static int ic_assignment_white_24dp = 0x7f08017c;

        public static int ic_attach_file_24 = 0x7f08017d;

        public static int ic_attach_money = 0x7f08017e;

        public static int ic_attach_money_black_2 = 0x7f08017f;

        public static int ic_attachment = 0x7f080180;

        public static int ic_auto_renew = 0x7f080181;

        public static int ic_bag = 0x7f080182;

        public static int ic_bag_black_2 = 0x7f080183;

        public static int ic_blank_state_comments = 0x7f080184;

        public static int ic_blank_state_deals = 0x7f080185;

        public static int ic_blank_state_files = 0x7f080186;

        public static int ic_blank_state_notes = 0x7f080187;

        public static int ic_blank_state_organizations = 0x7f080188;

        public static int ic_blank_state_people = 0x7f080189;

        public static int ic_blank_state_projects = 0x7f08018a;

        public static int ic_blank_state_tasks = 0x7f08018b;

        public static int ic_bold = 0x7f08018c;

        public static int ic_book_white_24dp = 0x7f08018d;

        public static int ic_bullet_list = 0x7f08018e;

        public static int ic_business = 0x7f08018f;

        public static int ic_call_white = 0x7f080196;

        public static int ic_camera = 0x7f080197;

        public static int ic_cancel_white_24dp = 0x7f080198;

        public static int ic_card_scaning = 0x7f080199;

        public static int ic_chat_gray_24dp = 0x7f08019a;

        public static int ic_check_accent = 0x7f08019b;

        public static int ic_check_box_white_24dp = 0x7f08019c;

        public static int ic_check_circle = 0x7f08019d;

        public static int ic_check_white_24dp = 0x7f08019e;

        public static int ic_checkbox = 0x7f08019f;

        public static int ic_checkmark_circle_accent = 0x7f0801a0;

        public static int ic_checkmark_circle_pink = 0x7f0801a1;

        public static int ic_checkmark_circle_violet = 0x7f0801a2;

        public static int ic_chevron_down = 0x7f0801a3;

        public static int ic_chevron_left_nevada_24px = 0x7f0801a4;

        public static int ic_chevron_left_white_24dp = 0x7f0801a5;

        public static int ic_chevron_right = 0x7f0801a6;

        public static int ic_close = 0x7f0801a9;

        public static int ic_close_circle_filled = 0x7f0801aa;

        public static int ic_collaboration = 0x7f0801ab;

        public static int ic_comment = 0x7f0801ac;

        public static int ic_contacts = 0x7f0801ad;

        public static int ic_content_paste_white_24dp = 0x7f0801ae;

        public static int ic_copper_black_and_white = 0x7f0801af;

        public static int ic_copper_flagging = 0x7f0801b0;

        public static int ic_copper_logo_black_3 = 0x7f0801b1;

        public static int ic_copper_logo_white = 0x7f0801b2;

        public static int ic_cursor_click = 0x7f0801b3;

        public static int ic_custom_phone_incoming = 0x7f0801b4;

        public static int ic_custom_phone_outgoing = 0x7f0801b5;

        public static int ic_delete_dark_24dp = 0x7f0801b6;

        public static int ic_description_white_24dp = 0x7f0801b7;

        public static int ic_directions_white_24dp = 0x7f0801b8;

        public static int ic_dog = 0x7f0801b9;

        public static int ic_domain_white_24dp = 0x7f0801ba;

        public static int ic_done_all_accent_24dp = 0x7f0801bb;

        public static int ic_dotted_line = 0x7f0801bc;

        public static int ic_double_chevron_left = 0x7f0801bd;

        public static int ic_double_chevron_right = 0x7f0801be;

        public static int ic_double_equal_arrows = 0x7f0801bf;

        public static int ic_drafts_secure_white_24dp = 0x7f0801c0;

        public static int ic_drafts_white_24dp = 0x7f0801c1;

        public static int ic_drag = 0x7f0801c2;

        public static int ic_duplicate = 0x7f0801c3;

        public static int ic_email = 0x7f0801c4;

        public static int ic_email_open = 0x7f0801c5;

        public static int ic_email_secure_white_24dp = 0x7f0801c6;

        public static int ic_empty_filters = 0x7f0801c7;

        public static int ic_error_white_24dp = 0x7f0801c8;

        public static int ic_event = 0x7f0801c9;

        public static int ic_exit_to_app_white_24dp = 0x7f0801ca;

        public static int ic_feed = 0x7f0801cb;

        public static int ic_file = 0x7f0801cc;

        public static int ic_file_audio = 0x7f0801cd;

        public static int ic_file_dropbox = 0x7f0801ce;

        public static int ic_file_google_doc = 0x7f0801cf;

        public static int ic_file_google_drive = 0x7f0801d0;

        public static int ic_file_google_sheet = 0x7f0801d1;

        public static int ic_file_google_slides = 0x7f0801d2;

        public static int ic_file_html = 0x7f0801d3;

        public static int ic_file_image = 0x7f0801d4;

        public static int ic_file_microsoft_excel = 0x7f0801d5;

        public static int ic_file_microsoft_word = 0x7f0801d6;

        public static int ic_file_pdf = 0x7f0801d7;

        public static int ic_file_video = 0x7f0801d8;

        public static int ic_file_zip = 0x7f0801d9;

        public static int ic_filter = 0x7f0801da;

        public static int ic_filter_list_white_24dp = 0x7f0801db;

        public static int ic_flash_light_off = 0x7f0801dc;

        public static int ic_flash_light_on = 0x7f0801dd;

        public static int ic_flash_on_white_24dp = 0x7f0801de;

        public static int ic_flower = 0x7f0801df;

        public static int ic_folder = 0x7f0801e0;

        public static int ic_form = 0x7f0801e1;

        public static int ic_forum_white_24dp = 0x7f0801e2;

        public static int ic_gallery = 0x7f0801e3;

        public static int ic_google_coloured_24dp = 0x7f0801e4;

        public static int ic_google_drive_coloured_24dp = 0x7f0801e5;

        public static int ic_google_voice = 0x7f0801e6;

        public static int ic_gps_fixed_white_24dp = 0x7f0801e7;

        public static int ic_group_white_24dp = 0x7f0801e8;

        public static int ic_hand_coins = 0x7f0801e9;

        public static int ic_hands = 0x7f0801ea;

        public static int ic_header_chevron_gray = 0x7f0801eb;

        public static int ic_headset_white_24dp = 0x7f0801ec;

        public static int ic_help_white_24dp = 0x7f0801ed;

        public static int ic_home_outline = 0x7f0801ee;

        public static int ic_image = 0x7f0801ef;

        public static int ic_image_white_24dp = 0x7f0801f0;

        public static int ic_indent_decrease = 0x7f0801f1;

        public static int ic_indent_increase = 0x7f0801f2;

        public static int ic_info_outline = 0x7f0801f3;

        public static int ic_insert_drive_file_white_24dp = 0x7f0801f4;

        public static int ic_invoice = 0x7f0801f5;

        public static int ic_italics = 0x7f0801f6;

        public static int ic_just_call = 0x7f0801f7;

        public static int ic_label_white_24dp = 0x7f0801f9;

        public static int ic_language_white_24dp = 0x7f0801fa;

        public static int ic_launch2 = 0x7f0801fb;

        public static int ic_launch_white_24dp = 0x7f0801fc;

        public static int ic_linear_scale_white_24dp = 0x7f0801fd;

        public static int ic_link = 0x7f0801fe;

        public static int ic_link_white_24dp = 0x7f0801ff;

        public static int ic_list = 0x7f080200;

        public static int ic_list_numbers = 0x7f080201;

        public static int ic_local_atm_white_24dp = 0x7f080202;

        public static int ic_local_offer_white_24dp = 0x7f080203;

        public static int ic_location_on_white_24dp = 0x7f080204;

        public static int ic_lock = 0x7f080205;

        public static int ic_looks_one_white_24dp = 0x7f080206;

        public static int ic_loyalty_white_24dp = 0x7f080207;

        public static int ic_mention = 0x7f08020b;

        public static int ic_menu_outline = 0x7f08020c;

        public static int ic_merge_field = 0x7f08020d;

        public static int ic_message_white_24dp = 0x7f08020e;

        public static int ic_mic = 0x7f08020f;

        public static int ic_mode_edit_accent_24dp = 0x7f080210;

        public static int ic_mode_edit_white_24dp = 0x7f080211;

        public static int ic_monetization_on_white_24dp = 0x7f080212;

        public static int ic_mug = 0x7f080217;

        public static int ic_navigation_white_24dp = 0x7f080218;

        public static int ic_note_add_white_24dp = 0x7f080219;

        public static int ic_notebook = 0x7f08021a;

        public static int ic_notification = 0x7f08021b;

        public static int ic_notification_bell = 0x7f08021c;

        public static int ic_notifications_white_24dp = 0x7f08021d;

        public static int ic_overflow_horizontal = 0x7f08021e;

        public static int ic_overflow_vertical = 0x7f08021f;

        public static int ic_pallete = 0x7f080220;

        public static int ic_pencil = 0x7f080221;

        public static int ic_people_white_24dp = 0x7f080222;

        public static int ic_perm_camera_mic_white_24dp = 0x7f080223;

        public static int ic_person = 0x7f080224;

        public static int ic_person_add_white_24dp = 0x7f080225;

        public static int ic_person_circle = 0x7f080226;

        public static int ic_person_filled = 0x7f080227;

        public static int ic_phone_missed_white_24dp = 0x7f080228;

        public static int ic_pie_chart_white_24dp = 0x7f08022b;

        public static int ic_plant = 0x7f08022c;

        public static int ic_play_arrow_white_24dp = 0x7f08022d;

        public static int ic_post_arrow = 0x7f08022e;

        public static int ic_priority_high_white_24dp = 0x7f08022f;

        public static int ic_public_white_24dp = 0x7f080230;

        public static int ic_question_mark = 0x7f080231;

        public static int ic_quickbooks = 0x7f080232;

        public static int ic_radio_button_unchecked_black_24dp = 0x7f080233;

        public static int ic_react = 0x7f080234;

        public static int ic_repeat_grey_24dp = 0x7f080235;

        public static int ic_repeat_white_24dp = 0x7f080236;

        public static int ic_reply = 0x7f080237;

        public static int ic_reply_black_24dp = 0x7f080238;

        public static int ic_resize = 0x7f080239;

        public static int ic_room_white_24dp = 0x7f08023a;

        public static int ic_search_outline = 0x7f08023c;

        public static int ic_send = 0x7f08023d;

        public static int ic_send_white_24dp = 0x7f08023e;

        public static int ic_settings_white_24dp = 0x7f08023f;

        public static int ic_share_white_24dp = 0x7f080240;

        public static int ic_shopping_cart_white_24dp = 0x7f080241;

        public static int ic_short_text_white_24dp = 0x7f080242;

        public static int ic_shutter = 0x7f080243;

        public static int ic_shutter_pressed = 0x7f080244;

        public static int ic_sort_asc_white_24dp = 0x7f080245;

        public static int ic_sort_desc = 0x7f080246;

        public static int ic_speaker_notes_white_24dp = 0x7f080247;

        public static int ic_star_border = 0x7f080248;

        public static int ic_subject_white_24dp = 0x7f080249;

        public static int ic_swap_horiz_white_24dp = 0x7f08024a;

        public static int ic_tab_indicator = 0x7f08024b;

        public static int ic_task_list = 0x7f08024c;

        public static int ic_task_list_black_2 = 0x7f08024d;

        public static int ic_template = 0x7f08024e;

        public static int ic_text = 0x7f08024f;

        public static int ic_textsms_white_24dp = 0x7f080250;

        public static int ic_trash = 0x7f080251;

        public static int ic_two_dots = 0x7f080252;

        public static int ic_two_dots_animated = 0x7f080253;

        public static int ic_type_strike = 0x7f080254;

        public static int ic_underline = 0x7f080255;

        public static int ic_update_white_24dp = 0x7f080256;

        public static int ic_upload = 0x7f080257;

        public static int ic_users = 0x7f080258;

        public static int ic_videocam_white_24dp = 0x7f080259;

        public static int ic_view_headline_white_24dp = 0x7f08025a;

        public static int ic_visibility_white_24dp = 0x7f08025b;

        public static int ic_voicemail_white_24dp = 0x7f08025c;

        public static int ic_warning_white_24dp = 0x7f08025d;

        public static int ic_web_white_24dp = 0x7f08025e;

        public static int ic_work_white_24dp = 0x7f08025f;

        public static int illustration_empty_detail = 0x7f080261;

        public static int illustration_no_connection = 0x7f080262;

        public static int ring_central_logo = 0x7f080317;

        public static int ripple_add_comment = 0x7f080318;

        public static int ripple_entity_list = 0x7f08031a;

        public static int ripple_feed_add_suggested_people = 0x7f08031b;

        public static int ripple_feed_import_contacts = 0x7f08031c;

        public static int selector_checkbox = 0x7f08031d;

        public static int selector_login_button = 0x7f08031e;

        public static int selector_login_text_input = 0x7f08031f;

        public static int selector_shutter_button = 0x7f080320;

        public static int spinner_selector = 0x7f080321;

        public static int spinner_selector_recurrence = 0x7f080322;

        public static int splash = 0x7f080323;

        public static int tab_background_selector = 0x7f080324;

        public static int tab_layout_bottom_divider = 0x7f080325;

        private drawable() {}
    }

    public static final class font {
        public static int inter_bold = 0x7f090000;

        public static int inter_extra_bold = 0x7f090001;

        public static int inter_medium = 0x7f090002;

        public static int inter_regular = 0x7f090003;

        public static int inter_semi_bold = 0x7f090004;

        private font() {}
    }

    public static final class id_2 {
        public static int action_active_filter_to_filter_visibility = 0x7f0a004d;

        public static int action_btn = 0x7f0a0055;

        public static int action_button_ll = 0x7f0a0057;

        public static int action_button_tv = 0x7f0a0058;

        public static int action_entityEntry_to_card_scanner = 0x7f0a005c;

        public static int action_feed_to_global_search_fragment = 0x7f0a005d;

        public static int action_no_button = 0x7f0a0064;

        public static int action_saved_filters_to_active_filter = 0x7f0a0065;

        public static int action_saved_filters_to_filter_visibility = 0x7f0a0066;

        public static int action_settingsFragment_to_aboutFragment = 0x7f0a0067;

        public static int action_settingsFragment_to_settingsEmailFragment = 0x7f0a0068;

        public static int action_settingsFragment_to_settingsLanguageFragment = 0x7f0a0069;

        public static int action_settingsFragment_to_settingsPhoneFragment = 0x7f0a006a;

        public static int action_settingsFragment_to_settingsSmsFragment = 0x7f0a006b;

        public static int action_settingsFragment_to_settingsThemesFragment = 0x7f0a006c;

        public static int action_skip_trial_to_discrepancy_flow = 0x7f0a006d;

        public static int action_skip_trial_to_invites_sent = 0x7f0a006e;

        public static int action_suggestedContacts_to_card_scanner = 0x7f0a006f;

        public static int action_suggestedContacts_to_entityEntry = 0x7f0a0070;

        public static int action_team_members_to_user_invites = 0x7f0a0071;

        public static int action_to_card_customization_selection = 0x7f0a0073;

        public static int action_to_custom_date_filter = 0x7f0a0074;

        public static int action_to_date_range_filter = 0x7f0a0075;

        public static int action_to_import_confirmation = 0x7f0a0076;

        public static int action_to_import_progress = 0x7f0a0077;

        public static int action_to_import_summary = 0x7f0a0078;

        public static int action_to_login_with_email = 0x7f0a0079;

        public static int action_to_multi_select_list_filter = 0x7f0a007a;

        public static int action_to_number_range_filter = 0x7f0a007b;

        public static int action_to_pick_list_filter = 0x7f0a007c;

        public static int action_to_pipeline_blank_state = 0x7f0a007d;

        public static int action_to_pipeline_grid = 0x7f0a007e;

        public static int action_to_pipeline_name = 0x7f0a007f;

        public static int action_to_pipeline_post_creation = 0x7f0a0080;

        public static int action_to_pipeline_record_status_complete = 0x7f0a0081;

        public static int action_to_pipeline_record_status_loss_reason = 0x7f0a0082;

        public static int action_to_pipeline_selection = 0x7f0a0083;

        public static int action_to_pipeline_settings = 0x7f0a0084;

        public static int action_to_pipeline_stages = 0x7f0a0085;

        public static int action_to_pipeline_template_preview = 0x7f0a0086;

        public static int action_to_recurring_date_filter = 0x7f0a0087;

        public static int action_to_review_duplicates = 0x7f0a0088;

        public static int action_to_review_failures = 0x7f0a0089;

        public static int action_to_saved_filters = 0x7f0a008a;

        public static int action_user_invites_to_discrepancy_flow = 0x7f0a008b;

        public static int action_user_invites_to_invites_sent = 0x7f0a008c;

        public static int action_user_invites_to_pickListFragment = 0x7f0a008d;

        public static int action_user_invites_to_skip_trial = 0x7f0a008e;

        public static int action_viewFragment_to_editFragment = 0x7f0a008f;

        public static int action_yes_button = 0x7f0a0090;

        public static int actions_container = 0x7f0a0092;

        public static int active_filter_clickable_container = 0x7f0a0093;

        public static int active_filter_fragment = 0x7f0a0094;

        public static int active_filter_indicator = 0x7f0a0095;

        public static int active_filter_outer_container = 0x7f0a0096;

    }
}
