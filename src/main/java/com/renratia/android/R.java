package com.renratia.android;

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
}
