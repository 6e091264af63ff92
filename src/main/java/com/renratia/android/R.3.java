package com.renratia.android;

public final class R {
  public static final class id_2 {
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
}
