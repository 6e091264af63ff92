/*
 * Gives each RecyclerView row or state kind a shared int key whose value is the R.layout resource
 * ID of that row's layout. Because of this, the number an adapter returns as a view type can also
 * be passed straight to a LayoutInflater to build the row. The class holds only static constants
 * and no behaviour, and callers compare against these fields rather than building values. Two
 * constants are equal only when they point at the same layout file.
 */
package com.renratia.android.utils.constants;

import com.renratia.android.R;

/**
 * Should match RecyclerView.Adapter's ViewType.
 */
public class ViewTypeConstants {

    /**
     * Layout resource IDs generated into R are positive, so this negative sentinel never equals
     * any other constant here. It can be returned when no row kind applies without being mistaken
     * for a real layout.
     */
    public static final int NO_VIEW_FOUND = -999;
    /**
     * EMPTY_VIEW and DASHBOARD_EMPTY_VIEW both resolve to view_empty_tab, so they hold the same
     * int. Code comparing a view type against either one matches both, and the two cannot act as
     * distinct branches of one view-type check.
     */
    public static final int EMPTY_VIEW = R.layout.view_empty_tab;
    /**
     * The three blank-state constants point at separate layouts, so each blank state gets its own
     * view type and its own recycle pool.
     */
    public static final int BLANK_STATE_VIEW = R.layout.view_blank_state;
    public static final int BLANK_STATE_PEOPLE_VIEW = R.layout.view_blank_state_people;
    public static final int BLANK_STATE_COMMENTS_VIEW = R.layout.view_blank_state_comments;
    /**
     * NO_SEARCH_RESULTS_VIEW, GLOBAL_SEARCH_EMPTY_VIEW and GLOBAL_SEARCH_NO_RESULTS_VIEW each use
     * a different layout, so none of them equals another.
     */
    public static final int NO_SEARCH_RESULTS_VIEW = R.layout.row_search_no_results;
    public static final int NO_CONNECTION_VIEW = R.layout.view_no_connection;
    /**
     * LOADING_VIEW and BOTTOM_LOADING_VIEW are separate layouts. A loading row and a bottom
     * loading row therefore count as different view types, and RecyclerView never recycles one
     * into the other.
     */
    public static final int LOADING_VIEW = R.layout.view_loading_indicator;
    public static final int ERROR_VIEW = R.layout.view_error_state;
    public static final int BOTTOM_LOADING_VIEW = R.layout.view_bottom_loading_indicator;
    public static final int SEARCH_VIEW = R.layout.view_search_view;
    public static final int SEARCH_MORE_VIEW = R.layout.view_search_more;
    /**
     * ENTITY_VIEW, ENTITY_SEARCH_RESULT_VIEW, ENTITY_ERROR_ROW and ENTITY_ROW_SELECTABLE each
     * point at a different row_entity_item layout. An entity shown in plain, search-result, error
     * or selectable form therefore uses a separate view type.
     */
    public static final int ENTITY_VIEW = R.layout.row_entity_item;
    public static final int ENTITY_SEARCH_RESULT_VIEW = R.layout.row_entity_search_result_item;
    public static final int TASK_VIEW = R.layout.row_task_item;
    public static final int FILE_VIEW = R.layout.row_file_item;
    public static final int FILE_INFO_VIEW = R.layout.row_file_info;
    public static final int CONTACT_FILES_COUNT_VIEW = R.layout.row_contact_files_count;
    public static final int CONTACT_SHARING_FILE_VIEW = R.layout.row_contact_sharing_file;
    public static final int SECTION_HEADER_VIEW = R.layout.row_section_header;
    /**
     * Deal section headers use subheader_deal rather than row_section_header, so this value
     * differs from SECTION_HEADER_VIEW.
     */
    public static final int DEALS_SECTION_HEADER_VIEW = R.layout.subheader_deal;
    public static final int DASHBOARD_EMPTY_VIEW = R.layout.view_empty_tab;
    public static final int ACTIVITY_LOG_INTERACTION_SUMMARY_VIEW = R.layout.row_interaction_summary;
    public static final int ACTIVITY_LOG_FILTER_VIEW = R.layout.view_activity_filter_button;
    /**
     * The activity log has separate plain, email and user-entered item layouts, which gives three
     * view types an adapter can choose between for each entry.
     */
    public static final int ACTIVITY_LOG_ITEM_VIEW = R.layout.view_activity_log;
    public static final int ACTIVITY_LOG_EMAIL_ITEM_VIEW = R.layout.view_activity_log_email;
    public static final int ACTIVITY_LOG_USER_ENTERED_ITEM_VIEW = R.layout.view_activity_log_user_entered;
    /**
     * ACTIVITY_REACTION_BUTTONS_ITEM_VIEW and ACTIVITY_REACTION_BUTTON_ITEM_VIEW differ only by a
     * plural s in their names, yet they are separate layouts with separate values.
     */
    public static final int ACTIVITY_REACTION_ITEM_VIEW = R.layout.view_reaction_emoji;
    public static final int ACTIVITY_REACTION_BUTTONS_ITEM_VIEW = R.layout.view_reaction_buttons;
    public static final int ACTIVITY_REACTION_BUTTON_ITEM_VIEW = R.layout.view_reaction_button;
    public static final int NOTIFICATION_ITEM_VIEW = R.layout.view_notification_item;
    public static final int SAVED_FILTER_ITEM_VIEW = R.layout.view_saved_filter_item;
    public static final int ROW_SELECTABLE_ITEM = R.layout.row_selectable_item;
    public static final int FILTER_ITEM_VIEW = R.layout.row_filter_group_item;
    public static final int ADDRESS_ITEM_VIEW = R.layout.row_address_item;
    public static final int AGENDA_EVENT_ITEM = R.layout.row_agenda_item;
    public static final int AGENDA_TASK_ITEM = R.layout.row_agenda_task_item;
    public static final int AGENDA_NOTHING_ELSE_PLANNED_ITEM = R.layout.row_agenda_nothing_else_planned;
    public static final int AGENDA_EMPTY_VIEW = R.layout.view_empty_agenda;
    public static final int SUGGESTED_CONTACT_ITEM = R.layout.row_suggested_contact_item;
    public static final int EXTERNAL_EVENT_ATTENDEE_ITEM = R.layout.row_external_attendee_item;
    public static final int GLOBAL_SEARCH_EMPTY_VIEW = R.layout.row_global_search_empty_state;
    public static final int GLOBAL_SEARCH_NO_RESULTS_VIEW = R.layout.row_global_search_no_results;

    public static final int FILTER_OPERATOR_SELECTION_VIEW = R.layout.row_filter_operator_selection;
    public static final int CHIP_CONTAINER_ITEM = R.layout.row_selected_items;
    public static final int EMAIL_RECIPIENT_SUGGESTION_SELECTED_VIEW = R.layout.row_email_recipient_suggestion_selected;
    public static final int EMAIL_RECIPIENT_SUGGESTION_VIEW = R.layout.row_email_recipient_suggestion;
    public static final int EMAIL_TRACKER_IMPRESSION_VIEW = R.layout.row_email_open_impression;
    public static final int EMAIL_TRACKER_IMPRESSION_SHOW_MORE_VIEW = R.layout.row_email_open_impression_show_more;

    /**
     * The four ENTITY_FIELD_DISPLAY_ constants and the ENTITY_FIELD_ text field, checkbox and
     * dropdown constants below point at different layouts. The same field kind therefore has two
     * view types, depending on which set a caller uses.
     */
    public static final int ENTITY_FIELD_DISPLAY_TEXT_FIELD = R.layout.row_entity_field_display_text_field;
    public static final int ENTITY_FIELD_DISPLAY_ADDRESS = R.layout.row_entity_field_display_address;
    public static final int ENTITY_FIELD_DISPLAY_CHECKBOX = R.layout.row_entity_field_display_checkbox;
    public static final int ENTITY_FIELD_DISPLAY_DROPDOWN = R.layout.row_entity_field_display_dropdown;
    public static final int ENTITY_FIELD_TEXT_FIELD = R.layout.row_entity_field_text_field;
    public static final int ENTITY_FIELD_CHECKBOX = R.layout.row_entity_field_checkbox;
    public static final int ENTITY_FIELD_DROPDOWN = R.layout.row_entity_field_dropdown;
    public static final int ENTITY_FIELD_SELECTABLE = R.layout.row_entity_field_selectable;
    public static final int ENTITY_FIELD_CONNECT_FIELD = R.layout.row_entity_field_connect_field;
    public static final int ENTITY_FIELD_RECURRENCE = R.layout.row_entity_field_recurrence;
    public static final int ENTITY_FIELD_BUTTON = R.layout.row_entity_field_button;
    public static final int ENTITY_FIELD_TYPED_PROPERTY = R.layout.row_entity_field_typed_property;
    /**
     * Unlike its neighbours, this points at row_entity_detail_button rather than a
     * row_entity_field_ layout, and no other constant here shares that layout.
     */
    public static final int ENTITY_FIELD_ADD_TYPED_PROPERTY = R.layout.row_entity_detail_button;
    public static final int ENTITY_FIELD_AUTOCOMPLETE = R.layout.row_entity_field_autocomplete;
    public static final int ENTITY_FIELD_MONETARY_VALUE = R.layout.row_entity_field_monetary_value;
    /**
     * Error and warning headers are separate layouts, so each has its own view type.
     */
    public static final int ENTITY_FIELD_ERROR_HEADER = R.layout.row_entity_fields_error_header;
    public static final int ENTITY_FIELD_WARNING_HEADER = R.layout.row_entity_fields_warning_header;

    public static final int ACTIVITY_TYPE_ITEM = R.layout.row_custom_activity_type_item;
    public static final int ENTITY_ENTRY_ROW = R.layout.row_entity_entry;
    public static final int ENTITY_FIELD_HEADER = R.layout.view_edit_header_field;
    public static final int RELATED_LINK_ITEM = R.layout.row_related_link_item;
    public static final int ENTITY_ERROR_ROW = R.layout.row_entity_item_error;
    public static final int ENTITY_ROW_SELECTABLE = R.layout.row_entity_item_selectable;
    /**
     * GRID_CARD_ITEM_VIEW points at card_deal_grid_item despite its general name, while
     * GRID_LOADING_ITEM_VIEW uses card_grid_item_loading. The grid's header, card and loading
     * placeholder are therefore three different view types.
     */
    public static final int DEAL_GRID_HEADER_VIEW = R.layout.card_deal_grid_header;
    public static final int GRID_CARD_ITEM_VIEW = R.layout.card_deal_grid_item;
    public static final int GRID_LOADING_ITEM_VIEW = R.layout.card_grid_item_loading;

    public static final int SORT_ITEM_VIEW = R.layout.row_list_sort_item;
    public static final int LANGUAGE_ITEM_VIEW = R.layout.row_language_selection;

    public static final int COMMENT_ITEM_VIEW = R.layout.view_comment_item;
    public static final int COMMENTS_PILL_ITEM_VIEW = R.layout.view_older_comments_pill;

    public static final int ACTIVITY_TYPE_SINGLE_SELECT_ITEM_VIEW = R.layout.row_activity_type_selection;
    public static final int EMAIL_RECIPIENT_ROW_VIEW = R.layout.row_email_recipient;
    public static final int DIALOG_DROPDOWN_ROW_ITEM = R.layout.row_dropdown_dialog;
    public static final int QUICK_ACTION_ITEM = R.layout.view_quick_action;
    public static final int QUICK_ACTION_TYPED_PROPERTY_BOTTOM_SHEET_ITEM = R.layout.row_quick_actions_bottomsheet;
    public static final int DRIVE_FILE_ROW_VIEW = R.layout.row_google_drive_file;
    public static final int SEARCH_RESULT_VIEW = R.layout.row_search_result_item;
    public static final int SEARCH_RESULT_CREATE_ITEM_VIEW = R.layout.row_search_result_create_item;
    public static final int CONTACT_ITEM_VIEW = R.layout.row_contact_item;
    public static final int CONTACT_DUPLICATE_VIEW = R.layout.row_contact_duplicate;

    /**
     * These are two different attachment layouts and therefore two different view types, each
     * named after its layout.
     */
    public static final int EMAIL_ATTACHMENT_VIEW = R.layout.row_email_attachment;
    public static final int EMAIL_ATTACHMENT_ITEM_VIEW = R.layout.row_email_attachment_item;

    /**
     * Merge fields and templates each have an item layout and a section layout, which gives four
     * distinct view types.
     */
    public static final int EMAIL_MERGE_FIELD_VIEW = R.layout.row_email_merge_field_item;
    public static final int EMAIL_MERGE_FIELDS_SECTION_VIEW = R.layout.row_email_merge_fields_section;
    public static final int EMAIL_TEMPLATE_VIEW = R.layout.row_email_template_item;
    public static final int EMAIL_TEMPLATES_SECTION_VIEW = R.layout.row_email_templates_section;

    public static final int BUTTON_ITEM_VIEW = R.layout.view_button_item;
    public static final int TEXT_ITEM_VIEW = R.layout.view_text_item;

    /**
     * Each of the six PIPELINE_ constants names its own layout. The template preview's stage,
     * stage header and loading rows are therefore separate view types.
     */
    public static final int PIPELINE_STAGE = R.layout.view_pipeline_stage_item;
    public static final int PIPELINE_TEMPLATE = R.layout.view_pipeline_template_item;
    public static final int PIPELINE_TEMPLATE_STAGE = R.layout.view_template_preview_stage;
    public static final int PIPELINE_TEMPLATE_STAGE_HEADER = R.layout.view_template_preview_stage_header;
    public static final int PIPELINE_TEMPLATE_LOADING = R.layout.view_template_preview_loading;
    public static final int PIPELINE_CARD_FIELD = R.layout.view_card_field_item;

    public static final int ENTITY_TYPE_VIEW = R.layout.row_entity_type;

    public static final int USER_INVITE_ITEM_VIEW = R.layout.view_invite_new_member;
    public static final int USER_INVITE_TEAM_MEMBER_SUGGESTION_ITEM_VIEW = R.layout.view_team_member_invite_item;
    public static final int USER_INVITE_SUGGESTION_ITEM_VIEW = R.layout.view_user_invite_suggestion_item;
    public static final int PHONE_APP_VIEW = R.layout.view_phone_app_item;

    /**
     * COLLABORATION_ITEM_VIEW_A and COLLABORATION_ITEM_VIEW_B point at view_collaboration_item_a
     * and view_collaboration_item_b, two layouts with two values. Code choosing between them
     * chooses between two distinct view types.
     */
    public static final int COLLABORATION_ITEM_VIEW_A = R.layout.view_collaboration_item_a;
    public static final int COLLABORATION_ITEM_VIEW_B = R.layout.view_collaboration_item_b;
    public static final int COLLABORATION_FTUE_ITEM_VIEW = R.layout.view_collaboration_ftue_item;
    public static final int COLLABORATION_MESSAGE_ITEM_VIEW = R.layout.view_collaboration_message_item;
    public static final int COLLABORATION_END_ITEM_VIEW = R.layout.view_collaboration_end_item;
    /**
     * FEED_END_ITEM_VIEW and COLLABORATION_END_ITEM_VIEW use different layouts, so they do not
     * compare equal.
     */
    public static final int FEED_END_ITEM_VIEW = R.layout.view_feed_end_item;
    public static final int SUGGESTED_PEOPLE_COUNT_ITEM_VIEW = R.layout.view_suggested_people_count_item;
    public static final int SUGGESTED_TEAM_MEMBERS_COUNT_ITEM_VIEW = R.layout.view_suggested_team_members_count_item;

    public static final int QUICKBOOKS_ROW_ITEM_VIEW = R.layout.view_quickbooks_row_item;
    public static final int QUICKBOOKS_INVOICE_ITEM_VIEW = R.layout.view_invoice_item;
    public static final int QUICKBOOKS_NO_INVOICES_ITEM_VIEW = R.layout.view_no_invoices_item;
    /**
     * This points at view_show_more_item, which no other constant uses;
     * EMAIL_TRACKER_IMPRESSION_SHOW_MORE_VIEW has a layout of its own.
     */
    public static final int QUICKBOOKS_SHOW_MORE_ITEM_VIEW = R.layout.view_show_more_item;

    /**
     * Mention suggestions and the not-found row are separate layouts, so a mention list can mix
     * both as two view types.
     */
    public static final int SUGGEST_MENTION_ITEM_VIEW = R.layout.view_suggest_mention_item;
    public static final int MENTION_NOT_FOUND_ITEM_VIEW = R.layout.view_mention_not_found;

    //Error message
    public static final int ERROR_MESSAGE_ITEM_VIEW = R.layout.view_error_message;
}
