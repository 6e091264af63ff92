package com.renratia.android;

/**
 * Nested resource classes for drawables, fonts and ids, each holding integer resource constants.
 */
public final class R {
  private R() {}

  public static final class attr {
    public static int animationRes = 0x7f040040;
    public static int artboard = 0x7f040048;
    public static int autoPlay = 0x7f04004e;
    public static int avatarSize = 0x7f040057;
    public static int fit = 0x7f04020b;
    public static int hasBackground = 0x7f040254;
    public static int hintMessage = 0x7f040264;
    public static int iconColor = 0x7f04026d;
    public static int iconText = 0x7f040273;
    public static int iconTintColor = 0x7f040275;
    public static int initialsBackgroundTint = 0x7f04028c;
    public static int isAnimated = 0x7f040292;
    public static int loop = 0x7f040335;
    public static int parallexOffset = 0x7f0403ee;
    public static int resource = 0x7f040433;
    public static int showActionButtons = 0x7f040485;
    public static int showBackground = 0x7f040488;
    public static int stateMachine = 0x7f0404ce;
    public static int text = 0x7f040516;
    public static int textColor = 0x7f040542;
    public static int textSize = 0x7f040554;

    private attr() {}
  }

  public static final class anim {
    public static int fade_in = 0x7f01001c;
    public static int fade_out = 0x7f01001d;
    public static int slide_in_right = 0x7f010039;
    public static int slide_out_left = 0x7f01003a;

    private anim() {}
  }

  public static final class animator {
    public static int anim_login_description = 0x7f020000;
    public static int anim_login_footer_child = 0x7f020001;

    private animator() {}
  }

  public static final class array {
    public static int onboarding_slide_subtitles = 0x7f030005;
    public static int onboarding_slide_titles = 0x7f030006;
    public static int pipeline_templates_account_renewal_stages = 0x7f030007;
    public static int pipeline_templates_agency_sales_stages = 0x7f030008;
    public static int pipeline_templates_business_development_stages = 0x7f030009;
    public static int pipeline_templates_construction_projects_stages = 0x7f03000a;
    public static int pipeline_templates_construction_sales_stages = 0x7f03000b;
    public static int pipeline_templates_consulting_sales_stages = 0x7f03000c;
    public static int pipeline_templates_customer_support_stages = 0x7f03000d;
    public static int pipeline_templates_donor_management_stages = 0x7f03000e;
    public static int pipeline_templates_investor_stages = 0x7f03000f;
    public static int pipeline_templates_loan_services_sales_stages = 0x7f030010;
    public static int pipeline_templates_onboarding_stages = 0x7f030011;
    public static int pipeline_templates_partnerships_stages = 0x7f030012;
    public static int pipeline_templates_projects_stages = 0x7f030013;
    public static int pipeline_templates_real_state_buyer_stages = 0x7f030014;
    public static int pipeline_templates_real_state_seller_stages = 0x7f030015;
    public static int pipeline_templates_recruitment_stages = 0x7f030016;
    public static int pipeline_templates_sales_stages = 0x7f030017;
    public static int pipeline_templates_service_delivery_stages = 0x7f030018;
    public static int pipeline_templates_venture_capital_stages = 0x7f030019;

    private array() {}
  }

  public static final class bool {
    public static int isTablet = 0x7f050005;
    public static int portrait_only = 0x7f050007;

    private bool() {}
  }

  public static final class color {
    public static int accent = 0x7f060019;
    public static int azalea_pink = 0x7f06001e;
    public static int azalea_pink_percent_20 = 0x7f06001f;
    public static int black = 0x7f060024;
    public static int black_1 = 0x7f060025;
    public static int black_2 = 0x7f060026;
    public static int black_3 = 0x7f060027;
    public static int black_3_percent_10 = 0x7f060028;
    public static int black_3_percent_16 = 0x7f060029;
    public static int black_3_percent_20 = 0x7f06002a;
    public static int black_3_percent_32 = 0x7f06002b;
    public static int black_3_percent_40 = 0x7f06002c;
    public static int black_3_percent_50 = 0x7f06002d;
    public static int black_3_percent_64 = 0x7f06002e;
    public static int black_3_percent_8 = 0x7f06002f;
    public static int black_percent_10 = 0x7f060030;
    public static int black_percent_5 = 0x7f060031;
    public static int black_percent_50 = 0x7f060032;
    public static int black_percent_60 = 0x7f060033;
    public static int black_percent_80 = 0x7f060034;
    public static int business_card_scanner_shutter = 0x7f06003b;
    public static int collaboration_background = 0x7f060044;
    public static int collaboration_item_background = 0x7f060045;
    public static int color_activity_log_menu_item = 0x7f060046;
    public static int color_bottom_navigation = 0x7f060047;
    public static int color_button_cta = 0x7f060048;
    public static int color_button_outlined = 0x7f060049;
    public static int color_button_outlined_stroke = 0x7f06004a;
    public static int color_button_outlined_text = 0x7f06004b;
    public static int color_button_primary = 0x7f06004c;
    public static int color_button_quick_action = 0x7f06004d;
    public static int color_checkbox = 0x7f06004e;
    public static int color_material_switch_thumb = 0x7f06004f;
    public static int color_material_switch_track = 0x7f060050;
    public static int color_radio_button = 0x7f060051;
    public static int color_tab_selector = 0x7f060052;
    public static int color_text_link = 0x7f060053;
    public static int color_toolbar_menu_item = 0x7f060054;
    public static int dark_blue = 0x7f060060;
    public static int dark_brown = 0x7f060061;
    public static int dark_orange = 0x7f060062;
    public static int entity_list_ripple_color = 0x7f060090;
    public static int feed_empty_state_background = 0x7f06009a;
    public static int grape_0 = 0x7f06009d;
    public static int grape_4 = 0x7f06009e;
    public static int grape_5 = 0x7f06009f;
    public static int grape_purple = 0x7f0600a0;
    public static int green_0 = 0x7f0600a1;
    public static int green_1 = 0x7f0600a2;
    public static int green_3 = 0x7f0600a3;
    public static int green_7 = 0x7f0600a4;
    public static int green_7_percent_8 = 0x7f0600a5;
    public static int green_9 = 0x7f0600a6;
    public static int grey_1 = 0x7f0600a7;
    public static int grey_2 = 0x7f0600a8;
    public static int grey_3 = 0x7f0600a9;
    public static int grey_4 = 0x7f0600aa;
    public static int grey_4_percent_50 = 0x7f0600ab;
    public static int grey_5 = 0x7f0600ac;
    public static int grey_5_percent_25 = 0x7f0600ad;
    public static int indigo_0 = 0x7f0600b0;
    public static int indigo_1 = 0x7f0600b1;
    public static int indigo_2 = 0x7f0600b2;
    public static int indigo_3 = 0x7f0600b3;
    public static int indigo_4 = 0x7f0600b4;
    public static int indigo_5 = 0x7f0600b5;
    public static int indigo_6 = 0x7f0600b6;
    public static int indigo_6_percent_16 = 0x7f0600b7;
    public static int indigo_6_percent_32 = 0x7f0600b8;
    public static int indigo_7 = 0x7f0600b9;
    public static int indigo_9 = 0x7f0600ba;
    public static int light_blue = 0x7f0600e4;
    public static int light_brown = 0x7f0600e5;
    public static int light_orange = 0x7f0600e6;
    public static int pink_0 = 0x7f06037c;
    public static int pink_1 = 0x7f06037d;
    public static int pink_4 = 0x7f06037e;
    public static int pink_5 = 0x7f06037f;
    public static int pink_6 = 0x7f060380;
    public static int pink_8 = 0x7f060381;
    public static int pink_9 = 0x7f060382;
    public static int pipeline_board_background = 0x7f060383;
    public static int pipeline_card_background = 0x7f060384;
    public static int pipeline_card_shortcut_icon = 0x7f060385;
    public static int primary = 0x7f060397;
    public static int primary_dark = 0x7f060398;
    public static int purple_0 = 0x7f0603a1;
    public static int purple_3 = 0x7f0603a2;
    public static int purple_5 = 0x7f0603a3;
    public static int purple_6 = 0x7f0603a4;
    public static int purple_7 = 0x7f0603a5;
    public static int purple_8 = 0x7f0603a6;
    public static int purple_9 = 0x7f0603a7;
    public static int purple_9_percent_50 = 0x7f0603a8;
    public static int red_0 = 0x7f060500;
    public static int red_1 = 0x7f060501;
    public static int red_3 = 0x7f060502;
    public static int red_4 = 0x7f060503;
    public static int red_5 = 0x7f060504;
    public static int red_7 = 0x7f060505;
    public static int red_9 = 0x7f060506;
    public static int search_view_hint = 0x7f060509;
    public static int teal_0 = 0x7f060514;
    public static int teal_3 = 0x7f060515;
    public static int teal_4 = 0x7f060516;
    public static int teal_6 = 0x7f060517;
    public static int teal_8 = 0x7f060518;
    public static int teal_9 = 0x7f060519;
    public static int teal_9_percent_20 = 0x7f06051a;
    public static int team_members_invite_item_background = 0x7f06051b;
    public static int time_picker_text_color = 0x7f06051c;
    public static int transparent = 0x7f06051f;
    public static int white = 0x7f06053b;
    public static int white_percent_16 = 0x7f06053c;
    public static int white_percent_20 = 0x7f06053d;
    public static int white_percent_24 = 0x7f06053e;
    public static int white_percent_48 = 0x7f06053f;
    public static int white_percent_72 = 0x7f060540;
    public static int yellow_0 = 0x7f060541;
    public static int yellow_1 = 0x7f060542;
    public static int yellow_2 = 0x7f060543;
    public static int yellow_3 = 0x7f060544;
    public static int yellow_5 = 0x7f060545;
    public static int yellow_6 = 0x7f060546;
    public static int yellow_8 = 0x7f060547;
    public static int yellow_9 = 0x7f060548;

    private color() {}
  }

  public static final class dimen {
    public static int agenda_related_icon_height = 0x7f070051;
    public static int auto_suggest_mentions_max_height = 0x7f070053;
    public static int behaviorPeekHeight = 0x7f070054;
    public static int beta_feedback_card_emoji_height = 0x7f070055;
    public static int bottomSheetIconHeight = 0x7f070056;
    public static int bottomSheetIconRightPadding = 0x7f070057;
    public static int bottomSheetIconWidth = 0x7f070058;
    public static int bottomSheetRegularPadding = 0x7f070059;
    public static int bottomSheetTextSizeRegular = 0x7f07005a;
    public static int bottomSheetTextSizeSmall = 0x7f07005b;
    public static int bottomSheetTitleLeftPadding = 0x7f07005c;
    public static int bottom_sheet_corner_radius = 0x7f07005d;
    public static int card_default_elevation_margin = 0x7f07005e;
    public static int card_file_upload_thumbnail_corner_radius = 0x7f07005f;
    public static int card_pipeline_stage_header_elevation_margin = 0x7f070060;
    public static int card_suggested_contact_elevation_margin = 0x7f070061;
    public static int card_suggested_contact_height = 0x7f070062;
    public static int card_suggested_contact_image_height = 0x7f070063;
    public static int card_suggested_contact_text_spacing = 0x7f070064;
    public static int card_suggested_contact_width = 0x7f070065;
    public static int copper_grey_logo_margin = 0x7f070071;
    public static int dialog_value_dropdown_divider_width = 0x7f0700a3;
    public static int dimen_16 = 0x7f0700a4;
    public static int dimen_24 = 0x7f0700a5;
    public static int dimen_40 = 0x7f0700a6;
    public static int dimen_56 = 0x7f0700a7;
    public static int dimen_60 = 0x7f0700a8;
    public static int dividerHeight = 0x7f0700ab;
    public static int elevation_app_bar = 0x7f0700ac;
    public static int elevation_card_view = 0x7f0700ad;
    public static int elevation_list_item = 0x7f0700ae;
    public static int elevation_none = 0x7f0700af;
    public static int elevation_suggestions_list = 0x7f0700b0;
    public static int emailRecipientsTextWidth = 0x7f0700b1;
    public static int emojiSizeBody1 = 0x7f0700b2;
    public static int interaction_summary_horizontal_constraint_bias = 0x7f0700f1;
    public static int listItemHorizontalPadding32dp = 0x7f070123;
    public static int listItemHorizontalPadding72dp = 0x7f070124;
    public static int listItemHorizontalPaddingExtraSmall = 0x7f070125;
    public static int listItemHorizontalPaddingLarge = 0x7f070126;
    public static int listItemHorizontalPaddingMicro = 0x7f070127;
    public static int listItemHorizontalPaddingRegular = 0x7f070128;
    public static int listItemHorizontalPaddingSmall = 0x7f070129;
    public static int listItemMarginBottom = 0x7f07012a;
    public static int listItemPreferredPaddingLeftDouble = 0x7f07012b;
    public static int listItemVerticalPadding6dp = 0x7f07012c;
    public static int listItemVerticalPaddingExtraSmall = 0x7f07012d;
    public static int listItemVerticalPaddingLarge = 0x7f07012e;
    public static int listItemVerticalPaddingRegular = 0x7f07012f;
    public static int listItemVerticalPaddingSmall = 0x7f070130;
    public static int list_single_line_height = 0x7f070131;
    public static int list_single_line_height_24dp = 0x7f070132;
    public static int list_three_lines_height = 0x7f070133;
    public static int list_two_lines_height = 0x7f070134;
    public static int loadingCheckboxSize = 0x7f070135;
    public static int loadingTextboxHeightSmall = 0x7f070136;
    public static int loadingTextboxWidthExtraSmall = 0x7f070137;
    public static int loadingTextboxWidthLarge = 0x7f070138;
    public static int loadingTextboxWidthMedium = 0x7f070139;
    public static int loadingTextboxWidthRegular = 0x7f07013a;
    public static int loadingTextboxWidthSmall = 0x7f07013b;
    public static int map_height = 0x7f0702c0;
    public static int onboarding_text_large = 0x7f0703bb;
    public static int onboarding_text_small = 0x7f0703bc;
    public static int padding_2 = 0x7f0703bd;
    public static int padding_8 = 0x7f0703be;
    public static int progressDialogPaddingHorizontal = 0x7f0703cd;
    public static int progressDialogPaddingVertical = 0x7f0703ce;
    public static int pw_chips_widget_height = 0x7f0703cf;
    public static int pw_chips_widget_padding_horizontal_regular = 0x7f0703d0;
    public static int pw_chips_widget_padding_horizontal_small = 0x7f0703d1;
    public static int quick_action_margins = 0x7f0703d2;
    public static int quick_action_width = 0x7f0703d3;
    public static int search_view_empty_state_max_width = 0x7f0703d4;
    public static int search_view_empty_state_min_width = 0x7f0703d5;
    public static int search_view_empty_state_top_margin = 0x7f0703d6;
    public static int search_view_progress_bar_height = 0x7f0703d7;
    public static int search_view_progress_bar_margin_bottom = 0x7f0703d8;
    public static int search_view_progress_bar_margin_top = 0x7f0703d9;
    public static int search_view_progress_bar_width = 0x7f0703da;
    public static int sort_bottom_sheet_tablet_landscape_peekHeight = 0x7f0703dc;
    public static int text_16 = 0x7f0703dd;
    public static int text_28 = 0x7f0703de;
    public static int toolbar_entity_detail_header_bottom_margin = 0x7f0703df;
    public static int toolbar_entity_detail_title_end_margin = 0x7f0703e0;
    public static int toolbar_entity_detail_title_start_margin = 0x7f0703e1;

    private dimen() {}
  }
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

    public static final class id {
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

    public static int image=0x7f0a036b;

    public static int imageView=0x7f0a036c;

    public static int import_confirmation_fragment=0x7f0a0374;

    public static int import_progress_fragment=0x7f0a0375;

    public static int import_progress_view=0x7f0a0376;

    public static int import_summary_fragment=0x7f0a0377;

    public static int import_summary_layout=0x7f0a0378;

    public static int imported_contacts_layout=0x7f0a0379;

    public static int imported_contacts_tv=0x7f0a037a;

    public static int in_progress_layout=0x7f0a037c;

    public static int inactive_days_container=0x7f0a037d;

    public static int indicators_layout=0x7f0a0380;

    public static int info_btn=0x7f0a0382;

    public static int initials_container=0x7f0a0383;

    public static int initials_header=0x7f0a0384;

    public static int interaction_container=0x7f0a0387;

    public static int interaction_summary_inactive_days=0x7f0a0388;

    public static int interaction_summary_interactions=0x7f0a0389;

    public static int interaction_summary_last_contacted=0x7f0a038a;

    public static int invitee_chips_container=0x7f0a03b1;

    public static int iv_activity_icon=0x7f0a03b6;

    public static int iv_add_comment=0x7f0a03b7;

    public static int iv_add_reaction=0x7f0a03b8;

    public static int iv_animation=0x7f0a03b9;

    public static int iv_app_icon=0x7f0a03ba;

    public static int iv_author_avatar=0x7f0a03bb;

    public static int iv_avatar=0x7f0a03bc;

    public static int iv_avatar_2=0x7f0a03bd;

    public static int iv_avatar_3=0x7f0a03be;

    public static int iv_avatar_4=0x7f0a03bf;

    public static int iv_avatar_5=0x7f0a03c0;

    public static int iv_avatar_6=0x7f0a03c1;

    public static int iv_avatar_7=0x7f0a03c2;

    public static int iv_check_mark=0x7f0a03c3;

    public static int iv_checkmark=0x7f0a03c4;

    public static int iv_chevron=0x7f0a03c5;

    public static int iv_clear=0x7f0a03c6;

    public static int iv_dark_theme_check_mark=0x7f0a03c7;

    public static int iv_default_filter=0x7f0a03c8;

    public static int iv_default_theme_check_mark=0x7f0a03c9;

    public static int iv_delete=0x7f0a03ca;

    public static int iv_delete_team=0x7f0a03cb;

    public static int iv_drag=0x7f0a03cc;

    public static int iv_email_icon=0x7f0a03cd;

    public static int iv_filter=0x7f0a03ce;

    public static int iv_filter_menu=0x7f0a03cf;

    public static int iv_footer=0x7f0a03d0;

    public static int iv_home=0x7f0a03d1;

    public static int iv_icon=0x7f0a03d2;

    public static int iv_image=0x7f0a03d3;

    public static int iv_left_icon=0x7f0a03d4;

    public static int iv_light_theme_check_mark=0x7f0a03d5;

    public static int iv_logo=0x7f0a03d6;

    public static int iv_more=0x7f0a03d7;

    public static int iv_notifications=0x7f0a03d8;

    public static int iv_owner=0x7f0a03d9;

    public static int iv_profile_pic=0x7f0a03da;

    public static int iv_react=0x7f0a03db;

    public static int iv_reply=0x7f0a03dc;

    public static int iv_send=0x7f0a03dd;

    public static int iv_settings=0x7f0a03de;

    public static int iv_sort=0x7f0a03df;

    public static int iv_tasks_shortcut_icon=0x7f0a03e0;

    public static int iv_template_icon=0x7f0a03e1;

    public static int iv_unread_notification=0x7f0a03e2;

    public static int iv_visibility_icon=0x7f0a03e3;

    public static int language_rb=0x7f0a03e7;

    public static int language_tv=0x7f0a03e8;

    public static int last_contacted_container=0x7f0a03e9;

    public static int layout_about=0x7f0a03ee;

    public static int layout_auto_import=0x7f0a03f0;

    public static int layout_email=0x7f0a03f1;

    public static int layout_language=0x7f0a03f2;

    public static int layout_phone=0x7f0a03f3;

    public static int layout_sms=0x7f0a03f6;

    public static int layout_themes=0x7f0a03f7;

    public static int left_box_icon=0x7f0a03fa;

    public static int left_circular_icon=0x7f0a03fb;

    public static int light_theme=0x7f0a03ff;

    public static int linearLayout=0x7f0a0403;

    public static int list_container=0x7f0a0405;

    public static int list_sort_bottom_sheet_rv=0x7f0a0407;

    public static int list_subheader_bottom_divider=0x7f0a0408;

    public static int list_subheader_root=0x7f0a0409;

    public static int list_subheader_top_divider=0x7f0a040a;

    public static int ll_avatar_1=0x7f0a040b;

    public static int ll_avatar_7=0x7f0a040c;

    public static int ll_avatar_8=0x7f0a040d;

    public static int loading_indicator=0x7f0a040e;

    public static int loading_layout=0x7f0a040f;

    public static int loading_view=0x7f0a0410;

    public static int login_container=0x7f0a0412;

    public static int login_navigation_graph=0x7f0a0413;

    public static int login_with_email_fragment=0x7f0a0414;

    public static int login_with_google_fragment=0x7f0a0415;

    public static int lower_container=0x7f0a0417;

    public static int lower_row_separator=0x7f0a0418;

    public static int main_layout=0x7f0a041d;

    public static int main_navigation=0x7f0a041e;

    public static int mentions_tv=0x7f0a043c;

    public static int menu_action_select_all=0x7f0a043d;

    public static int menu_action_select_none=0x7f0a043e;

    public static int menu_activity_log_action_delete=0x7f0a043f;

    public static int menu_activity_log_action_edit=0x7f0a0440;

    public static int menu_activity_log_action_log=0x7f0a0441;

    public static int menu_bottom=0x7f0a0442;

    public static int menu_email_detail_action_delete=0x7f0a0444;

    public static int menu_email_detail_action_visibility=0x7f0a0445;

    public static int menu_entity_detail_action_delete=0x7f0a0446;

    public static int menu_entity_detail_action_edit=0x7f0a0447;

    public static int menu_entity_detail_action_follow=0x7f0a0448;

    public static int menu_entity_suggestion_action_done=0x7f0a0449;

    public static int menu_file_upload_renaming_upload_button=0x7f0a044a;

    public static int menu_item=0x7f0a044b;

    public static int menu_notification_center_mark_all=0x7f0a044d;

    public static int menu_select_action_done=0x7f0a044e;

    public static int menu_top=0x7f0a044f;

    public static int merge_all_btn=0x7f0a0450;

    public static int merge_btn=0x7f0a0451;

    public static int merge_fields_row=0x7f0a0452;

    public static int merge_fields_section_rv=0x7f0a0453;

    public static int merge_progress_view=0x7f0a0454;

    public static int message_tv=0x7f0a0456;

    public static int more_suggestions_button=0x7f0a045f;

    public static int more_suggestions_root=0x7f0a0460;

    public static int multi_select_list_filter_fragment=0x7f0a047a;

    public static int name_and_email_type_table=0x7f0a047c;

    public static int name_tv=0x7f0a047d;

    public static int nav_help=0x7f0a047f;

    public static int nav_import_contacts=0x7f0a0481;

    public static int nav_leads=0x7f0a0482;

    public static int nav_projects=0x7f0a0483;

    public static int nav_settings=0x7f0a0484;

    public static int nav_sign_out=0x7f0a0485;

    public static int nav_suggested_people=0x7f0a0486;

    public static int nav_user_invites=0x7f0a0487;

    public static int nav_view=0x7f0a0488;

    public static int navigation_fragment_container=0x7f0a048f;

    public static int navigation_tabs_layout=0x7f0a0491;

    public static int new_label_tv=0x7f0a0496;

    public static int no_connection_action_button=0x7f0a0499;

    public static int no_connection_description_tv=0x7f0a049a;

    public static int no_connection_iv=0x7f0a049b;

    public static int no_connection_ll=0x7f0a049c;

    public static int no_connection_tv=0x7f0a049d;

    public static int no_owner_layout=0x7f0a049e;

    public static int not_now_tv=0x7f0a04a2;

    public static int number_range_filter_fragment=0x7f0a04ad;

    public static int open_count_collapse_button=0x7f0a04b2;

    public static int open_count_description_tv=0x7f0a04b3;

    public static int open_count_expand_button=0x7f0a04b4;

    public static int options_container=0x7f0a04c3;

    public static int overlay_view=0x7f0a04c6;

    public static int overview_layout=0x7f0a04c8;

    public static int paywall_fragment_container=0x7f0a04d3;

    public static int paywall_navigation_graph=0x7f0a04d4;

    public static int people_fragment=0x7f0a04d6;

    public static int person_iv=0x7f0a04d9;

    public static int pick_list_filter_fragment=0x7f0a04da;

    public static int pill_layout=0x7f0a04db;

    public static int pipeline_card_customization_preview_fragment=0x7f0a04dd;

    public static int pipeline_card_customization_selection_fragment=0x7f0a04de;

    public static int pipeline_gv=0x7f0a04df;

    public static int pipeline_name_fragment=0x7f0a04e0;

    public static int pipeline_post_creation_fragment=0x7f0a04e1;

    public static int pipeline_record_close_navigation_graph=0x7f0a04e2;

    public static int pipeline_record_status_loss_reason_fragment=0x7f0a04e3;

    public static int pipeline_record_status_select_pipeline_fragment=0x7f0a04e4;

    public static int pipeline_record_status_selection_fragment=0x7f0a04e5;

    public static int pipeline_record_status_update_fragment=0x7f0a04e6;

    public static int pipeline_settings_fragment=0x7f0a04e7;

    public static int pipeline_stages_fragment=0x7f0a04e8;

    public static int pipeline_template_preview_fragment=0x7f0a04e9;

    public static int pipeline_templates_fragment=0x7f0a04ea;

    public static int pipelines_blank_state_fragment=0x7f0a04eb;

    public static int pipelines_grid_fragment=0x7f0a04ec;

    public static int post_container=0x7f0a0502;

    public static int preview_iv=0x7f0a0508;

    public static int preview_options_layout=0x7f0a0509;

    public static int preview_overlay=0x7f0a050a;

    public static int preview_scroll=0x7f0a050b;

    public static int preview_stages=0x7f0a050c;

    public static int preview_window=0x7f0a050d;

    public static int private_row=0x7f0a050e;

    public static int profile_image_view_header_icon_iv=0x7f0a050f;

    public static int profile_image_view_header_icon_tv=0x7f0a0510;

    public static int profile_image_view_header_picture_iv=0x7f0a0511;

    public static int progress_bar=0x7f0a0513;

    public static int progress_dots=0x7f0a0515;

    public static int progress_layout=0x7f0a0517;

    public static int progress_seeker=0x7f0a0518;

    public static int progress_tv=0x7f0a0519;

    public static int projects_leads_fragment=0x7f0a051a;

    public static int public_row=0x7f0a051b;

    public static int pull_up_down_bar_iv=0x7f0a051c;

    public static int quick_action_iv=0x7f0a051d;

    public static int quick_action_layout=0x7f0a051e;

    public static int quick_action_tv=0x7f0a051f;

    public static int quick_actions_bottom_sheet_rv=0x7f0a0520;

    public static int quick_actions_bottom_sheet_title=0x7f0a0521;

    public static int quick_actions_bottomsheet_row_category=0x7f0a0522;

    public static int quick_actions_bottomsheet_row_value=0x7f0a0523;

    public static int quick_actions_rv=0x7f0a0524;

    public static int quick_reply_body_et=0x7f0a0525;

    public static int rbtn_private=0x7f0a052a;

    public static int rbtn_public=0x7f0a052b;

    public static int rbtn_saved_filter=0x7f0a052c;

    public static int react_button_container=0x7f0a052d;

    public static int reactions_list=0x7f0a052f;

    public static int recipients_collapse_button=0x7f0a0530;

    public static int recipients_collapsed_tv=0x7f0a0531;

    public static int recipients_editor_root=0x7f0a0532;

    public static int recipients_expand_button=0x7f0a0533;

    public static int record_selection_rv=0x7f0a0534;

    public static int recurring_date_fragment=0x7f0a0536;

    public static int recycler_view=0x7f0a0537;

    public static int recycler_view_header=0x7f0a0538;

    public static int related_link_row_view_root=0x7f0a0539;

    public static int remove_btn_tv=0x7f0a053a;

    public static int reply_original_message=0x7f0a053c;

    public static int reply_show_message_button=0x7f0a053d;

    public static int retry_all_btn=0x7f0a0540;

    public static int retry_selected_btn=0x7f0a0541;

    public static int review_duplicates_fragment=0x7f0a0544;

    public static int review_import_failures_fragment=0x7f0a0545;

    public static int rich_text_editor=0x7f0a0547;

    public static int rich_text_toolbar=0x7f0a0548;

    public static int right_icon_container=0x7f0a054c;

    public static int root=0x7f0a054f;

    public static int root_filter_pick_layout=0x7f0a0550;

    public static int root_list_filter_bottom_sheet_cl=0x7f0a0551;

    public static int root_list_sort_bottom_sheet_cl=0x7f0a0552;

    public static int root_sort_item_cl=0x7f0a0553;

    public static int root_view=0x7f0a0554;

    public static int row_activity_bottom_toolbar=0x7f0a0558;

    public static int row_activity_log_edit_time=0x7f0a0559;

    public static int row_activity_log_type_icon=0x7f0a055a;

    public static int row_activity_log_type_name=0x7f0a055b;

    public static int row_activity_log_type_picker_spinner=0x7f0a055c;

    public static int row_activity_log_view_info_profile_image=0x7f0a055d;

    public static int row_activity_log_view_info_text=0x7f0a055e;

    public static int row_entity_entry_clear_icon_tv=0x7f0a055f;

    public static int row_entity_entry_container=0x7f0a0560;

    public static int row_entity_entry_extra_padding=0x7f0a0561;

    public static int row_entity_entry_hint_tv=0x7f0a0562;

    public static int row_entity_entry_top_divider=0x7f0a0563;

    public static int row_entity_field_actv=0x7f0a0564;

    public static int row_entity_field_checkbox=0x7f0a0565;

    public static int row_entity_field_checkbox_tv=0x7f0a0566;

    public static int row_entity_field_chevron_iv=0x7f0a0567;

    public static int row_entity_field_clear_button=0x7f0a0568;

    public static int row_entity_field_container=0x7f0a0569;

    public static int row_entity_field_dropdown_et=0x7f0a056a;

    public static int row_entity_field_dropdown_til=0x7f0a056b;

    public static int row_entity_field_et=0x7f0a056c;

    public static int row_entity_field_iv=0x7f0a056d;

    public static int row_entity_field_til=0x7f0a056e;

    public static int row_entity_right_button_tv=0x7f0a056f;

    public static int row_entity_right_icon_tv=0x7f0a0570;

    public static int row_entity_right_tv=0x7f0a0571;

    public static int row_file_uploading_cancel_button=0x7f0a0572;

    public static int row_followup_task=0x7f0a0573;

    public static int row_full_name_suggestion_description_tv=0x7f0a0574;

    public static int row_full_name_suggestion_name_tv=0x7f0a0575;

    public static int row_full_name_suggestion_profile_image_view=0x7f0a0576;

    public static int row_full_name_suggestion_view_entity_iv=0x7f0a0577;

    public static int row_global_search_no_results_description_header_tv=0x7f0a0578;

    public static int row_global_search_no_results_description_tv=0x7f0a0579;

    public static int row_global_search_no_results_iv=0x7f0a057a;

    public static int row_global_search_no_results_title_tv=0x7f0a057b;

    public static int row_no_results_description_tv=0x7f0a057d;

    public static int row_no_results_tv=0x7f0a057e;

    public static int row_related_link_icon_iv=0x7f0a057f;

    public static int row_related_link_title_tv=0x7f0a0580;

    public static int rv_all_filters=0x7f0a0583;

    public static int rv_apps=0x7f0a0584;

    public static int rv_attachments=0x7f0a0585;

    public static int rv_drive_files=0x7f0a0586;

    public static int rv_fields=0x7f0a0587;

    public static int rv_filters=0x7f0a0588;

    public static int rv_list=0x7f0a0589;

    public static int rv_pipeline_stages=0x7f0a058a;

    public static int rv_reactions=0x7f0a058b;

    public static int rv_search_results=0x7f0a058c;

    public static int rv_stage=0x7f0a058d;

    public static int rv_suggestions=0x7f0a058e;

    public static int rv_templates=0x7f0a058f;

    public static int save_to_gallery_layout=0x7f0a0594;

    public static int saved_filters_fragment=0x7f0a0595;

    public static int scroll_view=0x7f0a059e;

    public static int search_et=0x7f0a05a8;

    public static int search_image=0x7f0a05aa;

    public static int search_layout=0x7f0a05ab;

    public static int search_result_container=0x7f0a05af;

    public static int search_result_create_item_container=0x7f0a05b0;

    public static int search_result_create_item_title=0x7f0a05b1;

    public static int search_result_image=0x7f0a05b2;

    public static int search_result_title=0x7f0a05b4;

    public static int search_view=0x7f0a05b6;

    public static int second_action_button_tv=0x7f0a05b8;

    public static int second_avatar=0x7f0a05b9;

    public static int second_column_title_extension_tv=0x7f0a05ba;

    public static int second_column_title_tv=0x7f0a05bb;

    public static int second_column_value_tv=0x7f0a05bc;

    public static int second_dot=0x7f0a05bd;

    public static int second_field_container=0x7f0a05be;

    public static int second_initial_container=0x7f0a05bf;

    public static int second_row=0x7f0a05c0;

    public static int second_separator=0x7f0a05c1;

    public static int section_header_tv=0x7f0a05c2;

    public static int section_hint_tv=0x7f0a05c3;

    public static int section_merge_fields_rv=0x7f0a05c4;

    public static int section_templates_rv=0x7f0a05c5;

    public static int selectable_item_row_divider=0x7f0a05c7;

    public static int selectable_item_row_name=0x7f0a05c8;

    public static int selectable_item_row_radio_btn=0x7f0a05c9;

    public static int selectable_item_row_root=0x7f0a05ca;

    public static int selected_items_chip_group=0x7f0a05cc;

    public static int send_progress_bar=0x7f0a05ce;

    public static int settings_about_fragment=0x7f0a05cf;

    public static int settings_email_fragment=0x7f0a05d0;

    public static int settings_fragment=0x7f0a05d1;

    public static int settings_fragment_container=0x7f0a05d2;

    public static int settings_language_fragment=0x7f0a05d3;

    public static int settings_navigation=0x7f0a05d4;

    public static int settings_phone_fragment=0x7f0a05d5;

    public static int settings_sms_fragment=0x7f0a05d6;

    public static int settings_themes_fragment=0x7f0a05d7;

    public static int shutter_layout=0x7f0a05e0;

    public static int slipping_layout=0x7f0a05e7;

    public static int sort_dir_iv=0x7f0a05ed;

    public static int sort_name_tv=0x7f0a05ee;

    public static int sso_webview=0x7f0a05ff;

    public static int stage_chevron_iv=0x7f0a0600;

    public static int stage_count_tv=0x7f0a0601;

    public static int stage_ellipsis_tv=0x7f0a0602;

    public static int stage_header_preview_layout=0x7f0a0603;

    public static int stage_name_tv=0x7f0a0604;

    public static int stage_value_tv=0x7f0a0605;

    public static int start_btn=0x7f0a060b;

    public static int status_layout=0x7f0a0612;

    public static int subtitle_tv=0x7f0a0617;

    public static int suggested_contact_add_button=0x7f0a0618;

    public static int suggested_contact_add_button_iv=0x7f0a0619;

    public static int suggested_contact_add_button_tv=0x7f0a061a;

    public static int suggested_contact_close_button=0x7f0a061b;

    public static int suggested_contact_content_container=0x7f0a061c;

    public static int suggested_contact_description=0x7f0a061d;

    public static int suggested_contact_dismiss_button=0x7f0a061e;

    public static int suggested_contact_dismiss_button_container=0x7f0a061f;

    public static int suggested_contact_image_frame=0x7f0a0620;

    public static int suggested_contact_iv=0x7f0a0621;

    public static int suggested_contact_profile_image_view=0x7f0a0622;

    public static int suggested_contact_root=0x7f0a0623;

    public static int suggested_contact_subtitle=0x7f0a0624;

    public static int suggested_contact_title=0x7f0a0625;

    public static int suggested_contacts_list_fragment=0x7f0a0626;

    public static int suggested_people_graph=0x7f0a0627;

    public static int suggested_people_list_fragment=0x7f0a0628;

    public static int suggested_team_members_layout=0x7f0a0629;

    public static int swipe_container=0x7f0a062d;

    public static int swipe_to_refresh=0x7f0a062e;

    public static int switch_auto_log_calls=0x7f0a062f;

    public static int switch_auto_log_sms=0x7f0a0630;

    public static int switch_close_date=0x7f0a0631;

    public static int switch_duplicate_record=0x7f0a0632;

    public static int switch_email=0x7f0a0633;

    public static int switch_save_to_gallery=0x7f0a0634;

    public static int switch_tracking=0x7f0a0635;

    public static int tab_layout=0x7f0a0637;

    public static int tabs_container=0x7f0a0638;

    public static int tabs_layout=0x7f0a0639;

    public static int tags_multi_select_recycler_view=0x7f0a0647;

    public static int tags_multi_select_search_view=0x7f0a0648;

    public static int task_content_tv=0x7f0a0649;

    public static int task_list_date_time_tv=0x7f0a064a;

    public static int task_list_view_checkbox=0x7f0a064b;

    public static int task_related_entity_container=0x7f0a064c;

    public static int task_related_entity_iv=0x7f0a064d;

    public static int task_related_entity_tv=0x7f0a064e;

    public static int task_row_view_content_container=0x7f0a064f;

    public static int task_time_tv=0x7f0a0650;

    public static int tasks_fragment=0x7f0a0651;

    public static int tasks_shortcut_container=0x7f0a0652;

    public static int teams_container=0x7f0a0653;

    public static int template_name_tv=0x7f0a0654;

    public static int templates_section_rv=0x7f0a0655;

    public static int third_avatar=0x7f0a066d;

    public static int third_dot=0x7f0a066e;

    public static int third_field_container=0x7f0a066f;

    public static int third_initial_container=0x7f0a0670;

    public static int third_row=0x7f0a0671;

    public static int til_booking_link=0x7f0a0673;

    public static int til_company_name=0x7f0a0674;

    public static int til_email=0x7f0a0675;

    public static int til_insert_height=0x7f0a0676;

    public static int til_insert_text=0x7f0a0677;

    public static int til_insert_width=0x7f0a0678;

    public static int til_loss_reason=0x7f0a0679;

    public static int til_name=0x7f0a067a;

    public static int til_notes=0x7f0a067b;

    public static int til_password=0x7f0a067c;

    public static int til_pipeline_name=0x7f0a067d;

    public static int til_primary_company=0x7f0a067e;

    public static int til_primary_person=0x7f0a067f;

    public static int til_search=0x7f0a0680;

    public static int til_select_pipeline=0x7f0a0681;

    public static int til_stage_label=0x7f0a0682;

    public static int time_remaining_tv=0x7f0a0684;

    public static int titile_tv=0x7f0a0685;

    public static int title_layout=0x7f0a0688;

    public static int title_tv=0x7f0a068a;

    public static int tl_search_filters=0x7f0a068b;

    public static int to_recipients=0x7f0a068c;

    public static int to_recipients_chips_container=0x7f0a068d;

    public static int toolbar=0x7f0a068f;

    public static int toolbar_container=0x7f0a0690;

    public static int toolbar_layout=0x7f0a0693;

    public static int toolbar_menu_item_tv=0x7f0a0694;

    public static int top_description=0x7f0a0699;

    public static int top_divider=0x7f0a069a;

    public static int top_layout=0x7f0a069b;

    public static int trial_has_ended_fragment=0x7f0a06a8;

    public static int tv_active_filter=0x7f0a06aa;

    public static int tv_active_filter_count=0x7f0a06ab;

    public static int tv_add_comment=0x7f0a06ac;

    public static int tv_app_name=0x7f0a06ad;

    public static int tv_author_name=0x7f0a06ae;

    public static int tv_body=0x7f0a06af;

    public static int tv_booking_link_hint=0x7f0a06b0;

    public static int tv_clear=0x7f0a06b1;

    public static int tv_close_date=0x7f0a06b2;

    public static int tv_comment_count=0x7f0a06b3;

    public static int tv_complete_percent=0x7f0a06b4;

    public static int tv_content=0x7f0a06b5;

    public static int tv_count=0x7f0a06b6;

    public static int tv_date=0x7f0a06b7;

    public static int tv_dismiss=0x7f0a06b8;

    public static int tv_duplicate_pipeline=0x7f0a06b9;

    public static int tv_duplicates=0x7f0a06ba;

    public static int tv_edit_cards=0x7f0a06bb;

    public static int tv_edit_pipeline=0x7f0a06bc;

    public static int tv_email=0x7f0a06bd;

    public static int tv_emoji=0x7f0a06be;

    public static int tv_entity_name=0x7f0a06bf;

    public static int tv_error=0x7f0a06c0;

    public static int tv_failures=0x7f0a06c1;

    public static int tv_field=0x7f0a06c2;

    public static int tv_field_title=0x7f0a06c3;

    public static int tv_fifth_initial=0x7f0a06c4;

    public static int tv_file_name=0x7f0a06c5;

    public static int tv_filter_name=0x7f0a06c6;

    public static int tv_filter_value=0x7f0a06c7;

    public static int tv_first_field=0x7f0a06c8;

    public static int tv_first_initial=0x7f0a06c9;

    public static int tv_follow=0x7f0a06ca;

    public static int tv_forgot_password=0x7f0a06cb;

    public static int tv_fourth_field=0x7f0a06cc;

    public static int tv_fourth_initial=0x7f0a06cd;

    public static int tv_go_to_settings=0x7f0a06ce;

  }

    public static final class menu {

        public static int menu_activity_log_create_activity_fragment = 0x7f0f0000;
        public static int menu_activity_log_create_note_fragment = 0x7f0f0001;
        public static int menu_activity_log_view_fragment_delete = 0x7f0f0002;
        public static int menu_activity_log_view_fragment_edit_and_delete = 0x7f0f0003;
        public static int menu_app_drawer = 0x7f0f0004;
        public static int menu_cancel_action = 0x7f0f0005;
        public static int menu_contacts_import_action_bar = 0x7f0f0006;
        public static int menu_convert_action = 0x7f0f0007;
        public static int menu_create_action = 0x7f0f0008;
        public static int menu_done_action = 0x7f0f0009;
        public static int menu_edit_action = 0x7f0f000a;
        public static int menu_email_composer = 0x7f0f000b;
        public static int menu_email_detail_activity_action_bar = 0x7f0f000c;
        public static int menu_entity_detail_activity_action_bar = 0x7f0f000d;
        public static int menu_entity_suggestion_activity_action_bar = 0x7f0f000e;
        public static int menu_file_upload_renaming_activity_action_bar = 0x7f0f000f;
        public static int menu_notification_center = 0x7f0f0010;
        public static int menu_save_action = 0x7f0f0011;
        public static int menu_scan_action = 0x7f0f0012;
        public static int menu_selection_done_action_bar = 0x7f0f0013;
        private menu() {}
    }

    public static final class mipmap {

        public static int dashed_circle = 0x7f100000;
        public static int ic_launcher = 0x7f100001;
        private mipmap() {}
    }

    public static final class navigation {

        public static int activity_log_details_navigation_graph = 0x7f110000;
        public static int contact_import_navigation_graph = 0x7f110001;
        public static int entity_entry_navigation_graph = 0x7f110002;
        public static int entity_list_navigation_graph = 0x7f110003;
        public static int filters_navigation_graph = 0x7f110004;
        public static int login_navigation_graph = 0x7f110005;
        public static int main_navigation_graph = 0x7f110006;
        public static int paywall_navigation_graph = 0x7f110007;
        public static int pipeline_record_status_navigation_graph = 0x7f110008;
        public static int settings_navigation_graph = 0x7f110009;
        public static int suggested_people_navigation_graph = 0x7f11000a;
        public static int user_invites_navigation_graph = 0x7f11000b;
        private navigation() {}
    }

    public static final class plurals {

        public static int action_apply_selection = 0x7f120000;
        public static int activity_log_older_comments = 0x7f120001;
        public static int activity_logs_view_comments = 0x7f120002;
        public static int cal_days = 0x7f120003;
        public static int cal_hours = 0x7f120004;
        public static int cal_mins = 0x7f120005;
        public static int cal_months = 0x7f120006;
        public static int cal_seconds_short = 0x7f120007;
        public static int cal_weeks = 0x7f120008;
        public static int common_minutes_plural = 0x7f120009;
        public static int common_seconds_plural = 0x7f12000a;
        public static int contact_import_confirmation_first_element = 0x7f12000b;
        public static int contact_import_dashboard_imported_count = 0x7f12000c;
        public static int contact_import_dashboard_importing_duplicates = 0x7f12000d;
        public static int contact_import_dashboard_importing_failures = 0x7f12000e;
        public static int contact_import_progress_duplicates_found = 0x7f12000f;
        public static int contact_import_progress_minutes_remaining = 0x7f120010;
        public static int contact_import_progress_seconds_remaining = 0x7f120011;
        public static int contact_import_summary_contacts_imported = 0x7f120012;
        public static int email_impressions = 0x7f120013;
        public static int email_open_impression_show_more = 0x7f120014;
        public static int user_invites_skip_trial_title = 0x7f120018;
        private plurals() {}
    }

    public static final class raw {

        public static int air_balloon = 0x7f130000;
        public static int camera_shutter_effect = 0x7f130001;
        public static int coffee_spill = 0x7f130002;
        public static int comments_and_coffee = 0x7f130003;
        public static int disco_ball = 0x7f130004;
        public static int high_five = 0x7f130010;
        public static int loading_dots = 0x7f130016;
        public static int mark_as_completed = 0x7f130017;
        public static int moving_clouds = 0x7f130018;
        public static int onboarding = 0x7f130019;
        public static int pipeline_created = 0x7f13001a;
        public static int plant = 0x7f13001c;
        private raw() {}
    }

    public static final class string {

        public static int account_booking_link = 0x7f14001b;
        public static int account_booking_link_hint = 0x7f14001c;
        public static int account_choose_plan = 0x7f14001d;
        public static int account_choose_plan_short = 0x7f14001e;
        public static int account_company_name_input_error = 0x7f14001f;
        public static int account_contact_sales = 0x7f140020;
        public static int account_edit_picture = 0x7f140021;
        public static int account_edit_title = 0x7f140022;
        public static int account_name_input_error = 0x7f140023;
        public static int account_profile_picture = 0x7f140024;
        public static int account_remove_picture = 0x7f140025;
        public static int account_title = 0x7f140026;
        public static int account_updated_message = 0x7f140027;
        public static int action_allow = 0x7f140028;
        public static int action_call = 0x7f140029;
        public static int action_collapse = 0x7f14002b;
        public static int action_convert = 0x7f14002c;
        public static int action_delete = 0x7f14002d;
        public static int action_directions = 0x7f14002e;
        public static int action_email = 0x7f14002f;
        public static int action_expand = 0x7f140030;
        public static int action_filter = 0x7f140031;
        public static int action_log = 0x7f140032;
        public static int action_log_activity = 0x7f140033;
        public static int action_mark_all_read = 0x7f140034;
        public static int action_message = 0x7f140035;
        public static int action_no_thanks = 0x7f140036;
        public static int action_show_price = 0x7f140037;
        public static int action_sort = 0x7f140038;
        public static int action_view = 0x7f140039;
        public static int activity_log_add_comment = 0x7f14003a;
        public static int activity_log_date_time_validation_failed = 0x7f14003b;
        public static int activity_log_deleted_actor = 0x7f14003c;
        public static int activity_log_deleted_email_message = 0x7f14003d;
        public static int activity_log_deleted_record = 0x7f14003e;
        public static int activity_log_details_tab_comments = 0x7f14003f;
        public static int activity_log_details_tab_details = 0x7f140040;
        public static int activity_log_details_title = 0x7f140041;
        public static int activity_log_email_title = 0x7f140042;
        public static int activity_log_mention_not_found = 0x7f140043;
        public static int activity_log_no_reactions_hint = 0x7f140044;
        public static int activity_log_note_validation_failed = 0x7f140045;
        public static int activity_log_private_email_message = 0x7f140046;
        public static int activity_log_reply_draft_clear = 0x7f140047;
        public static int activity_log_reply_draft_subtitle = 0x7f140048;
        public static int activity_log_reply_draft_title = 0x7f140049;
        public static int activity_log_reply_email = 0x7f14004a;
        public static int activity_log_sms_title = 0x7f14004b;
        public static int activity_log_type_call = 0x7f14004c;
        public static int activity_log_type_email = 0x7f14004d;
        public static int activity_log_type_meeting = 0x7f14004e;
        public static int activity_log_type_note = 0x7f14004f;
        public static int activity_logged = 0x7f140050;
        public static int activity_logs_inactive_days = 0x7f140051;
        public static int activity_logs_interactions = 0x7f140052;
        public static int activity_logs_last_contacted = 0x7f140053;
        public static int activity_logs_view_single_comment = 0x7f140054;
        public static int add_address_button = 0x7f140055;
        public static int add_entity = 0x7f140056;
        public static int add_tag_with_name = 0x7f140057;
        public static int address_search_error = 0x7f140058;
        public static int address_search_places_get_error = 0x7f140059;
        public static int agenda_happening_calendar_event = 0x7f14005a;
        public static int agenda_nothing_else_planned = 0x7f14005b;
        public static int agenda_subheader = 0x7f14005c;
        public static int agenda_subheader_all_day = 0x7f14005d;
        public static int agenda_subheader_ending_today = 0x7f14005e;
        public static int agenda_upcoming_calendar_event_duration = 0x7f14005f;
        public static int agenda_upcoming_calendar_event_duration_plural = 0x7f140060;
        public static int agenda_upcoming_task_duration = 0x7f140061;
        public static int agenda_upcoming_task_duration_plural = 0x7f140062;
        public static int allday_from_to = 0x7f140063;
        public static int allday_from_to_today = 0x7f140064;
        public static int allday_from_today_to = 0x7f140065;
        public static int app_name = 0x7f140067;
        public static int app_update_message = 0x7f140068;
        public static int app_update_title = 0x7f140069;
        public static int attendee_external_header_title = 0x7f14006b;
        public static int attendee_internal_header_title = 0x7f14006c;
        public static int auto_log_app_chooser_subtitle = 0x7f14006d;
        public static int auto_log_bottom_sheet_no_thanks = 0x7f14006e;
        public static int auto_log_bottom_sheet_try_it = 0x7f14006f;
        public static int auto_log_call_app_chooser_title = 0x7f140070;
        public static int auto_log_call_bottom_sheet_subtitle = 0x7f140071;
        public static int auto_log_call_bottom_sheet_title = 0x7f140072;
        public static int auto_log_call_message = 0x7f140073;
        public static int auto_log_call_permission_denied = 0x7f140074;
        public static int auto_log_call_text_incoming = 0x7f140075;
        public static int auto_log_call_text_missed = 0x7f140076;
        public static int auto_log_call_text_missed_by_contact = 0x7f140077;
        public static int auto_log_call_text_outgoing = 0x7f140078;
        public static int auto_log_call_text_rejected = 0x7f140079;
        public static int auto_log_call_text_unknown = 0x7f14007a;
        public static int auto_log_sms_app_chooser_title = 0x7f14007b;
        public static int auto_log_sms_bottom_sheet_subtitle = 0x7f14007c;
        public static int auto_log_sms_bottom_sheet_title = 0x7f14007d;
        public static int auto_log_sms_permission_denied = 0x7f14007e;
        public static int auto_log_sms_text_incoming = 0x7f14007f;
        public static int auto_log_sms_text_outgoing = 0x7f140080;
        public static int auto_log_sms_text_unknown = 0x7f140081;
        public static int auto_log_unable_to_start_call_app = 0x7f140082;
        public static int auto_log_unable_to_start_dialer = 0x7f140083;
        public static int auto_log_unable_to_start_sms = 0x7f140084;
        public static int blank_state_child_empty_view = 0x7f140085;
        public static int blank_state_comments_title = 0x7f140086;
        public static int blank_state_deals_action = 0x7f140087;
        public static int blank_state_empty_filters = 0x7f140088;
        public static int blank_state_files_action = 0x7f140089;
        public static int blank_state_files_description = 0x7f14008a;
        public static int blank_state_files_title = 0x7f14008b;
        public static int blank_state_notes_action = 0x7f14008c;
        public static int blank_state_notes_title = 0x7f14008d;
        public static int blank_state_organizations_action = 0x7f14008e;
        public static int blank_state_organizations_description = 0x7f14008f;
        public static int blank_state_organizations_title = 0x7f140090;
        public static int blank_state_people_action = 0x7f140091;
        public static int blank_state_people_add_person = 0x7f140092;
        public static int blank_state_people_description = 0x7f140093;
        public static int blank_state_people_import_contacts = 0x7f140094;
        public static int blank_state_people_title = 0x7f140095;
        public static int blank_state_pipeline_deals_description = 0x7f140096;
        public static int blank_state_pipeline_deals_title = 0x7f140097;
        public static int blank_state_projects_action = 0x7f140098;
        public static int blank_state_projects_description = 0x7f140099;
        public static int blank_state_projects_title = 0x7f14009a;
        public static int blank_state_tasks_action = 0x7f14009b;
        public static int blank_state_tasks_title = 0x7f14009c;
        public static int bullet = 0x7f1400a3;
        public static int button = 0x7f1400a4;
        public static int button_add_to_contacts = 0x7f1400a5;
        public static int calendar_event_busy = 0x7f1400a6;
        public static int calendar_event_placeholder_title = 0x7f1400a7;
        public static int card_scanner = 0x7f1400af;
        public static int card_scanner_again = 0x7f1400b0;
        public static int card_scanner_camera_hint = 0x7f1400b1;
        public static int card_scanner_camera_permission_denied = 0x7f1400b2;
        public static int card_scanner_error = 0x7f1400b3;
        public static int card_scanner_in_progress = 0x7f1400b4;
        public static int card_scanner_manually = 0x7f1400b5;
        public static int card_scanner_save_to_gallery = 0x7f1400b6;
        public static int card_scanner_title = 0x7f1400b7;
        public static int collaboration_caught_up_subtitle_1 = 0x7f1400be;
        public static int collaboration_caught_up_subtitle_2 = 0x7f1400bf;
        public static int collaboration_caught_up_title = 0x7f1400c0;
        public static int collaboration_clear_all_posts = 0x7f1400c1;
        public static int collaboration_end_message = 0x7f1400c2;
        public static int collaboration_ftue_copper = 0x7f1400c3;
        public static int collaboration_ftue_subtitle = 0x7f1400c4;
        public static int collaboration_ftue_title = 0x7f1400c5;
        public static int collaboration_new_posts = 0x7f1400c6;
        public static int collaboration_post_activity = 0x7f1400c7;
        public static int collaboration_post_comment = 0x7f1400c8;
        public static int collaboration_post_mention = 0x7f1400c9;
        public static int collaboration_post_reaction = 0x7f1400ca;
        public static int collaboration_post_reaction_on_comment = 0x7f1400cb;
        public static int collaboration_title = 0x7f1400cc;
        public static int collaboration_want_to_clear = 0x7f1400cd;
        public static int collaboration_your_comment = 0x7f1400ce;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1400cf;
        public static int comment_add_error = 0x7f1400d0;
        public static int comment_body_hint = 0x7f1400d1;
        public static int comment_delete_error = 0x7f1400d2;
        public static int comment_delete_success = 0x7f1400d3;
        public static int comments_display_name = 0x7f1400d4;
        public static int common_a = 0x7f1400d5;
        public static int common_activity = 0x7f1400d6;
        public static int common_all = 0x7f1400d7;
        public static int common_an = 0x7f1400d8;
        public static int common_and = 0x7f1400d9;
        public static int common_back = 0x7f1400da;
        public static int common_cancel = 0x7f1400db;
        public static int common_clear = 0x7f1400dc;
        public static int common_close = 0x7f1400dd;
        public static int common_confirm = 0x7f1400de;
        public static int common_continue = 0x7f1400df;
        public static int common_copy = 0x7f1400e0;
        public static int common_create = 0x7f1400e1;
        public static int common_delete = 0x7f1400e2;
        public static int common_details = 0x7f1400e3;
        public static int common_discard = 0x7f1400e4;
        public static int common_discard_changes = 0x7f1400e5;
        public static int common_discard_dialog_message = 0x7f1400e6;
        public static int common_discard_dialog_title = 0x7f1400e7;
        public static int common_dismiss = 0x7f1400e8;
        public static int common_done = 0x7f1400e9;
        public static int common_edit = 0x7f1400ea;
        public static int common_empty_list = 0x7f1400eb;
        public static int common_empty_search = 0x7f1400ec;
        public static int common_got_it = 0x7f1400fc;
        public static int common_height = 0x7f1400fd;
        public static int common_invite = 0x7f1400fe;
        public static int common_lamp = 0x7f1400ff;
        public static int common_loading = 0x7f140100;
        public static int common_merge = 0x7f140101;
        public static int common_name = 0x7f140102;
        public static int common_new = 0x7f140103;
        public static int common_next = 0x7f140104;
        public static int common_no = 0x7f140105;
        public static int common_note = 0x7f140106;
        public static int common_ok = 0x7f140107;
        public static int common_open = 0x7f140108;
        public static int common_preview = 0x7f14010a;
        public static int common_pull_to_refresh = 0x7f14010b;
        public static int common_remove = 0x7f14010c;
        public static int common_reset = 0x7f14010d;
        public static int common_save = 0x7f14010e;
        public static int common_search = 0x7f14010f;
        public static int common_send = 0x7f140110;
        public static int common_sending = 0x7f140111;
        public static int common_share = 0x7f140112;
        public static int common_show_less = 0x7f140113;
        public static int common_skip = 0x7f140116;
        public static int common_start = 0x7f140117;
        public static int common_stay = 0x7f140118;
        public static int common_unrelate = 0x7f140119;
        public static int common_update = 0x7f14011a;
        public static int common_updating = 0x7f14011b;
        public static int common_url = 0x7f14011c;
        public static int common_view = 0x7f14011d;
        public static int common_width = 0x7f14011e;
        public static int common_yes = 0x7f14011f;
        public static int common_your = 0x7f140120;
        public static int company_id_required = 0x7f140121;
        public static int company_user_details_email = 0x7f140122;
        public static int confirm_delete_entity = 0x7f140123;
        public static int confirm_delete_recurring_task = 0x7f140124;
        public static int contact_auto_import_confirmation_message = 0x7f140125;
        public static int contact_auto_import_confirmation_title = 0x7f140126;
        public static int contact_auto_import_is_running = 0x7f140127;
        public static int contact_details_activity_type = 0x7f140128;
        public static int contact_details_address = 0x7f140129;
        public static int contact_details_city = 0x7f14012a;
        public static int contact_details_connect_field = 0x7f14012b;
        public static int contact_details_contact_type = 0x7f14012c;
        public static int contact_details_country = 0x7f14012d;
        public static int contact_details_data_not_yet_loaded = 0x7f14012e;
        public static int contact_details_due_date = 0x7f14012f;
        public static int contact_details_email_domain = 0x7f140130;
        public static int contact_details_first_name = 0x7f140131;
        public static int contact_details_follow_success = 0x7f140132;
        public static int contact_details_last_name = 0x7f140133;
        public static int contact_details_last_status_updated = 0x7f140134;
        public static int contact_details_postal_code = 0x7f140135;
        public static int contact_details_primary_contact = 0x7f140136;
        public static int contact_details_primary_contact_first_name = 0x7f140137;
        public static int contact_details_primary_contact_last_name = 0x7f140138;
        public static int contact_details_related_to = 0x7f140139;
        public static int contact_details_relation_success = 0x7f14013a;
        public static int contact_details_reminder_date = 0x7f14013b;
        public static int contact_details_state = 0x7f14013c;
        public static int contact_details_status_duration = 0x7f14013d;
        public static int contact_details_street = 0x7f14013e;
        public static int contact_details_title = 0x7f14013f;
        public static int contact_details_title_description = 0x7f140140;
        public static int contact_details_unfollow_success = 0x7f140141;
        public static int contact_details_visibility_everyone = 0x7f140142;
        public static int contact_details_visibility_individuals = 0x7f140143;
        public static int contact_details_visibility_me = 0x7f140144;
        public static int contact_details_visibility_record_owner = 0x7f140145;
        public static int contact_details_visibility_teams = 0x7f140146;
        public static int contact_details_zip = 0x7f140147;
        public static int contact_import_auto_sync = 0x7f140148;
        public static int contact_import_auto_sync_dashboard = 0x7f140149;
        public static int contact_import_auto_sync_summary = 0x7f14014a;
        public static int contact_import_cancel_dialog_title = 0x7f14014b;
        public static int contact_import_choose_contacts = 0x7f14014c;
        public static int contact_import_confirmation = 0x7f14014d;
        public static int contact_import_confirmation_first_label = 0x7f14014e;
        public static int contact_import_confirmation_second_element = 0x7f14014f;
        public static int contact_import_confirmation_second_label = 0x7f140150;
        public static int contact_import_dashboard_importing_completed = 0x7f140151;
        public static int contact_import_dashboard_importing_contacts = 0x7f140152;
        public static int contact_import_dashboard_importing_percent = 0x7f140153;
        public static int contact_import_dashboard_progress_view_details = 0x7f140154;
        public static int contact_import_description = 0x7f140155;
        public static int contact_import_get_started = 0x7f140156;
        public static int contact_import_not_now = 0x7f140157;
        public static int contact_import_permission_denied = 0x7f140158;
        public static int contact_import_phone_contact_label = 0x7f140159;
        public static int contact_import_progress_failed_to_import = 0x7f14015a;
        public static int contact_import_progress_percentage_complete = 0x7f14015b;
        public static int contact_import_progress_unknown_time_remaining = 0x7f14015c;
        public static int contact_import_review_duplicates = 0x7f14015d;
        public static int contact_import_review_duplicates_in_copper = 0x7f14015e;
        public static int contact_import_review_duplicates_merge_all = 0x7f14015f;
        public static int contact_import_review_duplicates_on_device = 0x7f140160;
        public static int contact_import_review_failures = 0x7f140161;
        public static int contact_import_review_failures_retry_all = 0x7f140162;
        public static int contact_import_review_failures_retry_selected = 0x7f140163;
        public static int contact_import_select_all = 0x7f140164;
        public static int contact_import_select_none = 0x7f140165;
        public static int contact_import_summary = 0x7f140166;
        public static int contact_import_title = 0x7f140167;
        public static int contact_support_subject = 0x7f140168;
        public static int contact_sync_account_type = 0x7f140169;
        public static int contact_sync_mimetype = 0x7f14016a;
        public static int contact_type_uncategorized = 0x7f14016b;
        public static int convert_lead_all_caps = 0x7f14016c;
        public static int convert_lead_connect_fields_warning = 0x7f14016d;
        public static int convert_lead_conversion_error_message = 0x7f14016e;
        public static int convert_lead_conversion_in_progress_title = 0x7f14016f;
        public static int convert_lead_create_new_company_confirm_button = 0x7f140170;
        public static int convert_lead_create_new_company_title = 0x7f140171;
        public static int convert_lead_deal_name_for_lead_name = 0x7f140172;
        public static int convert_lead_header_title = 0x7f140173;
        public static int convert_lead_merge_conflict_body = 0x7f140174;
        public static int convert_lead_merge_conflict_title = 0x7f140175;
        public static int convert_lead_merge_create_new_company = 0x7f140176;
        public static int create_activity_log = 0x7f140177;
        public static int create_email = 0x7f140178;
        public static int create_note = 0x7f140179;
        public static int custom_field_dropdown_select = 0x7f14017a;
        public static int custom_field_dropdown_unselect = 0x7f14017b;
        public static int custom_recurrence_description = 0x7f14017c;
        public static int custom_recurrence_full_description = 0x7f14017d;
        public static int custom_recurrence_option = 0x7f14017e;
        public static int custom_reminder_option = 0x7f14017f;
        public static int daily_recurrence_option = 0x7f140180;
        public static int dashboard_agenda_title = 0x7f140181;
        public static int dashboard_bottom_sheet_title = 0x7f140182;
        public static int dashboard_contact_suggestions_title = 0x7f140183;
        public static int dashboard_disclaimer_action = 0x7f140184;
        public static int dashboard_disclaimer_description = 0x7f140185;
        public static int dashboard_disclaimer_title = 0x7f140186;
        public static int dashboard_empty_agenda_nothing_else_subtitle = 0x7f140187;
        public static int dashboard_empty_agenda_nothing_else_title = 0x7f140188;
        public static int dashboard_empty_agenda_nothing_planned_subtitle = 0x7f140189;
        public static int dashboard_empty_agenda_nothing_planned_title = 0x7f14018a;
        public static int dashboard_empty_description = 0x7f14018b;
        public static int dashboard_overview = 0x7f14018c;
        public static int dashboard_recent_contacted_title = 0x7f14018d;
        public static int dashboard_section_footer_add_to_contacts = 0x7f14018e;
        public static int dashboard_section_footer_view_agenda = 0x7f14018f;
        public static int dashboard_section_footer_view_recents = 0x7f140190;
        public static int dashboard_section_footer_view_suggested = 0x7f140191;
        public static int date_at = 0x7f140192;
        public static int date_just_now = 0x7f140193;
        public static int date_last_month = 0x7f140194;
        public static int date_last_week = 0x7f140195;
        public static int date_last_week_at_time = 0x7f140196;
        public static int date_this_month = 0x7f140197;
        public static int date_this_week = 0x7f140198;
        public static int date_this_year = 0x7f140199;
        public static int date_today = 0x7f14019a;
        public static int date_today_at_time = 0x7f14019b;
        public static int date_tomorrow = 0x7f14019c;
        public static int date_yesterday = 0x7f14019d;
        public static int date_yesterday_at_time = 0x7f14019e;
        public static int day_before_option = 0x7f14019f;
        public static int deal_pipeline_grid_view = 0x7f1401a0;
        public static int deal_pipeline_list_view = 0x7f1401a1;
        public static int deal_status_dialog_note_hint = 0x7f1401a2;
        public static int deal_status_dialog_title = 0x7f1401a3;
        public static int deal_status_no_loss_reason = 0x7f1401a4;
        public static int deal_view_header_count = 0x7f1401a5;
        public static int deep_link_url = 0x7f1401a6;
        public static int default_web_client_id = 0x7f1401a9;
        public static int delete_entity = 0x7f1401aa;
        public static int deleting_entity = 0x7f1401ab;
    }


    public static final class style {
        public static int ActivityLog = 2132082688;
        public static int ActivityLog_Comment = 2132082689;
        public static int ActivityLog_Comment_Row = 2132082690;
        public static int ActivityLog_Comment_Row_ContentText = 2132082691;
        public static int ActivityLog_Comment_Row_DateText = 2132082692;
        public static int ActivityLog_Comment_Row_MoreButton = 2132082693;
        public static int ActivityLog_Comment_Row_NameText = 2132082694;
        public static int ActivityLog_Details = 2132082695;
        public static int ActivityLog_Details_DateText = 2132082696;
        public static int ActivityLog_Details_Email = 2132082697;
        public static int ActivityLog_Details_Email_HeaderText = 2132082698;
        public static int ActivityLog_Details_Email_MoreRecipientsText = 2132082699;
        public static int ActivityLog_Details_Email_RecipientsText = 2132082700;
        public static int ActivityLog_Details_Email_SubjectText = 2132082701;
        public static int ActivityLog_Details_HeaderText = 2132082702;
        public static int ActivityLog_Details_ProfileImage = 2132082703;
        public static int ActivityLog_Icon = 2132082704;
        public static int ActivityLog_IconCard = 2132082705;
        public static int ActivityLog_Row = 2132082706;
        public static int ActivityLog_Row_AttachmentIcon = 2132082707;
        public static int ActivityLog_Row_Container = 2132082708;
        public static int ActivityLog_Row_ContentText = 2132082709;
        public static int ActivityLog_Row_DateText = 2132082710;
        public static int ActivityLog_Row_EmailOpenText = 2132082711;
        public static int ActivityLog_Row_EmailPreviewText = 2132082712;
        public static int ActivityLog_Row_EmailSubjectText = 2132082713;
        public static int ActivityLog_Row_TitleText = 2132082714;
        public static int ActivityTypeFilters = 2132082715;
        public static int ActivityTypeFilters_ChipGroup = 2132082716;
        public static int ActivityTypeFilters_HorizontalScrollView = 2132082717;
        public static int AppTheme = 2132082729;
        public static int AppTheme_Grey300 = 2132082730;
        public static int Avatar = 2132082731;
        public static int Avatar_Mini = 2132082732;
        public static int Avatar_Mini_Icon = 2132082733;
        public static int Avatar_Mini_Image = 2132082734;
        public static int Avatar_Mini_Text = 2132082735;
        public static int BaseEntityDetailTextView = 2132083012;
        public static int BorderedTextInputLayout = 2132083013;
        public static int BorderedTextInputLayout_Clickable = 2132083014;
        public static int BottomSheet = 2132083015;
        public static int BottomSheet_CancelButton = 2132083016;
        public static int BottomSheet_ClearButton = 2132083017;
        public static int BottomSheet_CustomFilterTheme = 2132083018;
        public static int BottomSheet_ThumbBar = 2132083019;
        public static int BottomSheet_Title = 2132083020;
        public static int Button = 2132083021;
        public static int Button_BorderedBlack = 2132083022;
        public static int Button_BorderedMercury = 2132083023;
        public static int Button_CTAGreen = 2132083024;
        public static int Button_CTAPrimary = 2132083025;
        public static int Button_CTAWhite = 2132083026;
        public static int Button_Delete = 2132083027;
        public static int Button_Main = 2132083028;
        public static int Button_Main2 = 2132083029;
        public static int Button_Outlined = 2132083030;
        public static int Button_Primary = 2132083031;
        public static int Button_Secondary = 2132083032;
        public static int Chip_Default = 2132083036;
        public static int ChipGroup = 2132083037;
        public static int ContactInitialsTextView = 2132083038;
        public static int ContactPicture = 2132083039;
        public static int ContactPictureImageView = 2132083040;
        public static int CoordinatorLayout = 2132083041;
        public static int DashboardCardTitle = 2132083042;
        public static int DetailFieldViewContent = 2132083043;
        public static int DetailFieldViewDescription = 2132083044;
        public static int DividerHorizontal = 2132083046;
        public static int EditFieldViewProfileImage = 2132083049;
        public static int EmailRecipientTextView = 2132083050;
        public static int EmojiPickerStyle = 2132083051;
        public static int EntityFields = 2132083052;
        public static int EntityFields_Button = 2132083053;
        public static int EntityFields_Container = 2132083054;
        public static int EntityFields_EditText = 2132083055;
        public static int EntityFields_Icon = 2132083056;
        public static int EntityFields_TextInputEditText_ViewMode = 2132083057;
        public static int EntityFields_TextInputLayout = 2132083058;
        public static int EntityFields_TextInputLayout_Dropdown = 2132083059;
        public static int EntityFields_TextInputLayout_ViewMode = 2132083060;
        public static int EntityList_Toolbar_Button = 2132083061;
        public static int FloatingActionButton = 2132083098;
        public static int Filter_ApplyButton = 2132083094;
        public static int Filter_Date_TextInputEdiText = 2132083095;
        public static int Filter_TextInputLayout = 2132083096;
        public static int FilterTabItem = 2132083097;
        public static int Image = 2132083101;
        public static int Image_Button = 2132083102;
        public static int Image_Primary = 2132083103;
        public static int Image_PrimaryInverse = 2132083104;
        public static int Image_Secondary = 2132083105;
        public static int ImageButton = 2132083106;
        public static int List = 2132083131;
        public static int List_SearchResult = 2132083132;
        public static int List_SearchResult_Container = 2132083133;
        public static int List_SearchResult_Description = 2132083134;
        public static int List_SearchResult_Title = 2132083135;
        public static int ListRowContainer = 2132083136;
        public static int ListRowContainer_SingleLine = 2132083137;
        public static int ListRowContainer_ThreeLines = 2132083138;
        public static int ListRowContainer_TwoLines = 2132083139;
        public static int MaterialSwitch = 2132083160;
        public static int MenuItemTextAppearance = 2132083161;
        public static int NotificationCenter = 2132083162;
        public static int NotificationCenter_Row = 2132083163;
        public static int NotificationCenter_Row_Container = 2132083164;
        public static int NotificationCenter_Row_ContentText = 2132083165;
        public static int NotificationCenter_Row_DateText = 2132083166;
        public static int NotificationCenter_Row_UnreadIcon = 2132083167;
        public static int PWAlertDialogOverlayTheme = 2132083168;
        public static int PWAlertDialogTheme = 2132083169;
        public static int PWAvatar = 2132083170;
        public static int PWAvatar_Mini = 2132083171;
        public static int PWButton = 2132083172;
        public static int PWCheckboxTheme = 2132083173;
        public static int PWListPopupWindow = 2132083174;
        public static int PWOutlinedButton = 2132083175;
        public static int PWRadioButtonTheme = 2132083176;
        public static int PWSearchViewTheme = 2132083177;
        public static int PWTabBar = 2132083178;
        public static int PWTextButton = 2132083179;
        public static int PipelineView_Status_Button = 2132083180;
        public static int PopupMenu = 2132083200;
        public static int PopupMenuTextAppearance = 2132083201;
        public static int RateUsDialogStarImage = 2132083202;
        public static int RichText = 2132083203;
        public static int RichText_Button = 2132083204;
        public static int RoundedBottomSheet = 2132083205;
        public static int RoundedBottomSheetDialogTheme = 2132083206;
        public static int SearchView = 2132083224;
        public static int SearchView_EditText = 2132083225;
        public static int SearchView_Icon = 2132083226;
        public static int SectionHeader = 2132083227;
        public static int Settings = 2132083228;
        public static int Settings_About = 2132083229;
        public static int Settings_About_RowTextView = 2132083230;
        public static int Settings_Account = 2132083231;
        public static int Settings_Account_ContentTextView = 2132083232;
        public static int Settings_Account_DetailTextView = 2132083233;
        public static int Settings_RowContainer = 2132083234;
        public static int Settings_RowIcon = 2132083235;
        public static int Settings_RowTextView = 2132083236;
        public static int SingleLineEntityDetailTextView = 2132083299;
        public static int Spinner = 2132083300;
        public static int Text = 2132083301;
        public static int Text_Button = 2132083302;
        public static int Text_Button2 = 2132083303;
        public static int Text_Caption = 2132083304;
        public static int Text_Caption_Error = 2132083305;
        public static int Text_Caption_TextColorSecondary = 2132083306;
        public static int Text_Caption2 = 2132083307;
        public static int Text_Caption3 = 2132083308;
        public static int Text_Content = 2132083309;
        public static int Text_ContentBold = 2132083310;
        public static int Text_ContentMedium = 2132083311;
        public static int Text_ContentSemiBold = 2132083312;
        public static int Text_Detail = 2132083313;
        public static int Text_DetailMedium = 2132083314;
        public static int Text_DetailSemiBold = 2132083315;
        public static int Text_FeedButton = 2132083316;
        public static int Text_Header = 2132083317;
        public static int Text_HeaderBold = 2132083318;
        public static int Text_HeaderSemiBold = 2132083319;
        public static int Text_Headline = 2132083320;
        public static int Text_Headline2 = 2132083321;
        public static int Text_Headline3 = 2132083322;
        public static int Text_Headline4 = 2132083323;
        public static int Text_Headline5 = 2132083324;
        public static int Text_Headline6 = 2132083325;
        public static int Text_Headline7 = 2132083326;
        public static int Text_Hint = 2132083327;
        public static int Text_Hint2 = 2132083328;
        public static int Text_Initial = 2132083329;
        public static int Text_Main = 2132083330;
        public static int Text_Tag = 2132083331;
        public static int Text_UserInviteButton = 2132083332;
        public static int TextBadge = 2132083458;
        public static int TextField = 2132083459;
        public static int TextField_Main = 2132083460;
        public static int TextInputEditText = 2132083461;
        public static int TextInputLayout = 2132083462;
        public static int TextInputLayout_FilledBox = 2132083463;
        public static int TextInputLayoutFilledBoxTheme = 2132083464;
        public static int TextInputLayoutTheme = 2132083465;
        public static int TextInputLayoutViewModeTheme = 2132083466;
        public static int TextMenuOption = 2132083467;
        public static int TimePickerButtonStyle = 2132083688;
        public static int TimePickerDialogTheme = 2132083689;
        public static int TimePickerEditTextStyle = 2132083690;
        public static int Toolbar_ActionBar = 2132083691;
        public static int Toolbar_Title = 2132083692;
        public static int ToolbarOverflowMenuTheme = 2132083693;
        public static int ToolbarOverlayTheme = 2132083694;
        public static int TransparentDialogTheme = 2132083695;

        private style() {
        }
    }

    public static final class transition {
        public static int activity_transition = 2132213760;

        private transition() {
        }
    }

    public static final class xml {
        public static int add_comment_input_expandable_scene = 2132279296;
        public static int authenticator = 2132279297;
        public static int contacts = 2132279298;
        public static int filepaths = 2132279299;
        public static int remote_config_defaults = 2132279303;
        public static int shortcuts = 2132279304;
        public static int sync_adapter = 2132279305;

        private xml() {
        }
    }

    public static final class styleable {
        public static int AnimatedCheckBox_isAnimated = 0;
        public static int[] AnimatedCheckBox = {2130969234};
        public static int AnimationView_animationRes = 0;
        public static int[] AnimationView = {2130968640};
        public static int AvatarView_avatarSize = 0;
        public static int AvatarView_hasBackground = 1;
        public static int AvatarView_iconTintColor = 2;
        public static int AvatarView_initialsBackgroundTint = 3;
        public static int AvatarView_text = 4;
        public static int AvatarView_textColor = 5;
        public static int AvatarView_textSize = 6;
        public static int[] AvatarView = {2130968663, 2130969172, 2130969205, 2130969228, 2130969878, 2130969922, 2130969940};
        public static int CustomRiveAnimationView_artboard = 0;
        public static int CustomRiveAnimationView_autoPlay = 1;
        public static int CustomRiveAnimationView_fit = 2;
        public static int CustomRiveAnimationView_loop = 3;
        public static int CustomRiveAnimationView_resource = 4;
        public static int CustomRiveAnimationView_stateMachine = 5;
        public static int[] CustomRiveAnimationView = {2130968648, 2130968654, 2130969099, 2130969397, 2130969651, 2130969806};
        public static int ParallaxScrollView_parallexOffset = 0;
        public static int[] ParallaxScrollView = {2130969582};
        public static int ProfileImageView_iconColor = 0;
        public static int ProfileImageView_iconText = 1;
        public static int ProfileImageView_showBackground = 2;
        public static int[] ProfileImageView = {2130969197, 2130969203, 2130969736};
        public static int ReactionsListView_hintMessage = 0;
        public static int ReactionsListView_showActionButtons = 1;
        public static int[] ReactionsListView = {2130969188, 2130969733};

        private styleable() {
        }
    }
}
