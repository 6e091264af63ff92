package com.renratia.android.utils.analytics

/**
 * These nested classes hold only compile-time string constants, so they act as namespaces
 * (Analytics.Event.Properties.ACTION) and are never instantiated for their members. The strings,
 * not the constant names, are what get recorded: renaming a constant leaves the data unchanged,
 * while editing a string records under a new name.
 */
class Analytics {

    /**
     * Kept in alphabetical order of constant name. Several event strings differ from their
     * constant names: PIPELINE_EDIT sends "settings_pipeline_edit", BUSINESS_CARD_SCANNER_STARTED
     * sends "scan_card_clicked" and TASK_STATUS_UPDATE sends "task_status_toggled". Match recorded
     * events by the string.
     */
    class Event {
        /**
         * const makes each string a compile-time constant that is inlined where it is used, so
         * callers must be recompiled to pick up a changed value.
         */
        companion object {
            const val ACCOUNT_SETTINGS_EDIT = "account_settings_edit"
            const val ACTIVITY_CREATE = "activity_create"
            const val BUSINESS_CARD_SCANNER_COMPLETED = "scan_card_complete"
            const val BUSINESS_CARD_SCANNER_STARTED = "scan_card_clicked"
            const val COLLABORATION_ACTION = "collaboration_action"
            const val COLLABORATION_POST_ALL_CLEARED = "collaboration_clear"
            const val COLLABORATION_POST_CLEARED = "collaboration_post_clear"
            const val COLLABORATION_POST_CLICKED = "collaboration_post_clicked"
            const val COMMENT_CREATE = "comment_create"
            const val COMMENT_ICON_CLICKED = "comment_icon_clicked"
            const val CONTACT_IMPORT = "contact_import_action"
            const val DEEP_LINK_OPEN = "deep_link_open"
            const val DIRECTIONS_OPEN = "directions_open"
            const val EMAIL_ATTACHMENT_INSERT = "email_attachment_insert"
            const val EMAIL_COMPOSE = "email_compose"
            const val EMAIL_TEMPLATE_SELECTION = "email_template_insert"
            const val ENTITY_CREATE = "entity_create"
            const val ENTITY_DELETE = "entity_delete"
            const val ENTITY_EDIT = "entity_edit"
            const val ENTITY_SHARE = "entity_share"
            const val FEED_FILTERS_LIMIT_REACHED = "feed_quick_filter_limit_reached"
            const val FEED_FILTER_SELECTED = "feed_filter_selected"
            const val FEED_NEW_FILTER_CREATED = "feed_quick_filter_saved"
            const val FEED_SAVED_FILTER_SELECTED = "feed_quick_filter_selected"
            const val FILE_UPLOAD = "file_upload"
            const val FUNNEL_BEGIN = "funnel_begin"
            const val FUNNEL_FINISH = "funnel_finish"
            const val FUNNEL_STEP_COMPLETED = "funnel_step_complete"
            const val GLOBAL_SEARCH_FILTER_CHANGE = "global_search_filter_change"
            const val GLOBAL_SEARCH_RESULT_OPEN = "global_search_item_open"
            const val NOTIFICATION_MARK_READ = "notification_mark_read"
            const val NOTIFICATION_OPEN = "notification_open"
            const val PAYWALL_ACTION = "paywall_action"
            const val PHONE_CALL = "phone_call"
            const val PIPELINE_CREATE = "pipeline_create"
            const val PIPELINE_EDIT = "settings_pipeline_edit"
            const val PROFILE_IMAGE_REMOVED = "profile_image_removed"
            const val PROFILE_IMAGE_UPLOADED = "profile_image_uploaded"
            const val PUSH_NOTIFICATION_OPEN = "push_notification_open"
            const val REACTION_CREATE = "reaction_create"
            const val REACTION_DELETE = "reaction_delete"
            const val RELATED_LIST_ACTION = "related_list_action"
            const val SMS_COMPOSE = "sms_compose"
            const val SUGGESTED_CONTACT_CLICKED = "contact_suggestions_clicked"
            const val TASK_STATUS_UPDATE = "task_status_toggled"
            /**
             * Shares its simple name with Properties.VIEW, which holds "view". Importing both
             * unqualified clashes, so qualify at least one.
             */
            const val VIEW = "page_view"
            const val VIEW_CONTACT_BLANK_STATE = "blank_state_page_view"
            const val VIEW_CONTACT_CREATE = "add_contacts_popup"
        }

        /**
         * Property keys. The headings in Values say which key each group of values belongs under.
         */
        class Properties {
            companion object {
                const val ACTION = "action"
                const val ACTIVITY_TYPE = "activity_type"
                const val CLIENT = "client"
                const val COLLABORATION_POST_TYPE = "post_type"
                const val COUNT = "count"
                const val ENTITY_TYPE = "entity_type"
                /**
                 * The key string itself states megabytes, so convert before sending: a 2.5 MB file
                 * is sent as 2.5, not as its byte count.
                 */
                const val FILE_SIZE_IN_MB = "file_size_in_mb"
                const val FILE_TYPE = "file_type"
                const val FILE_SELECTED_BY_SEARCH = "found_by_search" // Should be reported when a user selects a file and if, during their search,
                // they performed a search before selecting the file
                const val FILTER = "filter"
                const val FILTER_NAME = "filter_name"
                const val FUNNEL_NAME = "funnel_name"
                const val FUNNEL_STEP_NAME = "step_name"
                const val HAS_MENTIONS = "has_mentions" // Use only on Comment events to report whether the user has mentioned anyone or not
                const val IS_MULTIPLE = "is_multiple"
                const val NOTIFICATION_TYPE = "notification_type"
                const val ORIENTATION = "orientation"
                const val ORIGIN = "origin"
                const val PAGE_TYPE = "page_type"
                const val PAYWALL_VIEW_TYPE = "paywall_view_type"
                const val PHONE_APP = "phone_app" // With what phone app the user chose to make the call
                const val PIPELINE_CREATE_PATH = "pipeline_create_path" // Represents the type of pipeline create flow: template, duplicate, scratch
                const val PIPELINE_RECORD_TYPE = "source_pipeline_record_type" // A specific type of record to be saved
                const val PIPELINE_REVENUE_TYPE = "source_pipeline_revenue_type" // Whether or not we are creating a revenue or non-revenue pipeline: revenue or non_revenue
                const val PIPELINE_TEMPLATE_NAME = "template_name" // Which template the user selected/used
                const val PLATFORM = "platform"
                const val SEARCH_FILTER = "search_filter" // What category did the file come from? Ex: DropBox, Google Drive, Email, etc...
                const val SMS_APP = "sms_app" // With what phone app the user chose to SMS
                const val SOURCE = "source"
                const val TAB_NAME = "tab"
                const val TARGET = "target_entity"
                const val TARGET_ACTION = "target_action"
                const val TARGET_TYPE = "target_type" // Used to represent whether a user creates a lead or person
                const val TASK_STATUS_VALUE = "status_changed_to"
                const val UPDATED_SETTINGS = "updated_settings"
                const val USER_ENTERED_ACTIVITY = "activity_type_name" // represents the user entered name of custom activity types
                const val VIEW = "view"
                /**
                 * These keys are generic words such as "progress" and "duration" that other events
                 * could also use. The CONTACT_IMPORT event name is what ties them to an import.
                 */
                const val CONTACT_IMPORT_IMPORT_PROGRESS = "progress"
                const val CONTACT_IMPORT_IMPORT_TYPE = "import_type"
                const val CONTACT_IMPORT_IMPORT_DURATION = "duration"
                const val CONTACT_IMPORT_TOTAL_IMPORTED = "number_of_imported"
                const val CONTACT_IMPORT_TOTAL_FAILURES = "number_of_failed"
                const val CONTACT_IMPORT_TOTAL_DUPLICATES = "number_of_duplicates"
            }
        }

        /**
         * Some values repeat across groups: "list" is DEAL_LIST, LIST_VIEW and ENTITY_LIST;
         * "company" is ORGANIZATION and ACCOUNT_UPDATE_COMPANY_NAME; "detail", "view_details" and
         * "more_menu" each appear twice. Only the property key a value is sent under tells these
         * apart, so take the constant from the group for that key.
         */
        class Values {
            companion object {
                // Account Update Props (ACTION property values)
                const val ACCOUNT_UPDATE_BOOKING_LINK = "booking link"
                const val ACCOUNT_UPDATE_COMPANY_NAME = "company"
                const val ACCOUNT_UPDATE_USER_NAME = "name"

                // ACTIVITY_CREATE and COMMENT_CREATE Activity Props (ACTIVITY_TYPE property values)
                const val ACTIVITY_TYPE_NOTE_ADDED = "NOTE_ADDED"
                const val ACTIVITY_TYPE_USER_ENTERED = "USER_ENTERED"

                // ACTIVITY_CREATE and COMMENT_CREATE User Entered Activity Props (USER_ENTERED_ACTIVITY property values)
                const val CALENDAR_EVENT = "calendar_event"
                const val TASK = "task"

                // Collaboration Action and Post related Props (ACTION and COLLABORATION_POST_TYPE property values)
                const val CAMERA = "camera"
                const val COMPANY_USER = "company_user"
                const val DEAL_LIST = "list"
                const val LOCAL_FILES = "local_device_files"
                const val MENTION = "mention"
                const val OPPORTUNITY = "opportunity"
                const val OWNED_BY_ME = "owned_by_me"
                const val PERSON = "person"
                const val PROJECT = "project"
                const val REACTION = "reaction"
                // Shared between COLLABORATION_POST_TYPE and ACTION
                const val COLLABORATION = "collaboration"

                // Client Property values
                const val ANDROID = "Android"

                // TAB_NAME Props when used with email, phone and sms compose pages
                const val BLANK_STATE_VIEW = "blank"
                const val DETAILS_VIEW = "details"
                const val LIST_VIEW = "list"

                // The corresponding filters to the related contacts
                const val CONTACTS_LIST = "contacts_list"
                const val FOLLOWED = "followed"
                const val RECENTLY_VIEWED = "recently_viewed"

                // ENTITY_EDIT, ENTITY_CREATE, ENTITY_DELETE Entity Props (ENTITY_TYPE property values)
                const val ORGANIZATION = "company"
                const val PIPELINE = "pipeline"

                // COMMENT_CREATE (Comment) and REACTION_CREATE, REACTION_DELETE (Reaction) Props (ENTITY_TYPE property values)
                const val COMMENT = "comment"

                // File Source Props (SOURCE property values)
                const val DROPBOX = "dropbox"

                /**
                 * Sits above the Entity Source heading but holds "detail", the same string as
                 * TAB_ENTITY_DETAIL. Which meaning applies depends on the key it is sent under.
                 */
                const val ENTITY_DETAIL = "detail"
                // Entity Source Props (SOURCE property values)
                const val ENTITY_LIST = "list"
                const val GLOBAL_SEARCH = "global_search"
                const val GOOGLE_DRIVE = "google_drive"

                // Entity Blank State related Props (ENTITY_TYPE and VIEW property values)
                const val ENTITY_CREATE_ADD_CONTACT_SOURCE = "add_contact_view"
                const val ENTITY_CREATE_CONTACT_BLANK_STATE_SOURCE = "contact_blankstate"
                const val ENTITY_CREATE_CONTACT_SUGGESTION_SOURCE = "contact_suggestions"
                const val ENTITY_CREATE_FROM_SUGGESTION_ACTION = "add_suggested_contact"

                // Entity Detail source values (SOURCE)
                const val FEED = "feed"
                // Entity Detail Blank State source values (SOURCE)
                const val FEED_BLANK_STATE = "feed_blankstate"

                // Deep Link Open ENTITY_TYPE Props
                const val FILE_DOCUMENT = "file"
                const val LEAD = "lead"

                // Funnel Begin ID Prop (FUNNEL_NAME property values)
                const val FUNNEL_ONBOARDING = "onboarding_mobile"
                const val FUNNEL_PIPELINE_CREATION = "mobile_pipeline_guided_creation"

                // Pipeline creation Funnel Step Name Props (FUNNEL_STEP_NAME property values)
                const val FUNNEL_PIPELINE_CREATION_STEP_NAME = "enter_name"
                const val FUNNEL_PIPELINE_CREATION_STEP_SETTINGS = "enter_settings"
                const val FUNNEL_PIPELINE_CREATION_STEP_STAGES = "enter_stages"

                // Not implemented entity_type
                const val NOT_IMPLEMENTED = "not_implemented"

                // Funnel values (ORIGIN property values)
                const val ONBOARDING_FINISH_GO_TO_APP = "go_to_app"
                const val ONBOARDING_FINISH_GO_TO_APP_IMPORT_LATER = "go_to_app_import_later"
                const val ONBOARDING_FINISH_IMPORT_CONTACTS = "import_contacts"

                // Onboarding source values (SOURCE property values)
                const val SOURCE_ONBOARDING = "onboarding"

                // ONBOARDING_STEP_CELEBRATION, ONBOARDING_STEP_KEEP_IN_TOUCH, ONBOARDING_STEP_TALK_TO_COPPER, ONBOARDING_STEP_TRACK_PIPELINES
                // ONBOARDING_STEP_PUSH_NOTIFICATIONS Funnel Step Props (FUNNEL_STEP_NAME property values)
                const val ONBOARDING_STEP_CELEBRATION = "celebration"
                const val ONBOARDING_STEP_KEEP_IN_TOUCH = "keep_in_touch"
                const val ONBOARDING_STEP_PUSH_NOTIFICATIONS = "push_notifications"
                const val ONBOARDING_STEP_TALK_TO_COPPER = "talk_to_copper"
                const val ONBOARDING_STEP_TRACK_PIPELINES = "track_pipelines"

                // Orientation
                const val ORIENTATION_LANDSCAPE = "landscape"
                const val ORIENTATION_PORTRAIT = "portrait"

                // Paywall source values (SOURCE property values)
                const val SOURCE_ALERT = "feature_alert"
                const val SOURCE_DASHBOARD = "dashboard"
                const val SOURCE_MORE_MENU = "more_menu"

                // Paywall Event and Specific Paywall Event related Values (ACTION property values)
                const val PAYWALL_VIEW = "paywall"
                // All ACTION for Paywall_Action event related Values
                const val PAYWALL_EMAIL_ADMIN = "email_admin"
                const val PAYWALL_RESEND_EMAIL = "resend_email"

                // Pipeline Create path property values (PIPELINE_CREATE_PATH property values)
                const val PIPELINE_CREATE_FROM_SCRATCH = "scratch"
                const val PIPELINE_CREATE_FROM_DUPLICATE = "duplicate"
                const val PIPELINE_CREATE_FROM_TEMPLATE = "template"

                // Pipeline duplicate/scratch/template props
                const val PIPELINE_DUPLICATE_TEMPLATE_NAME = "duplicatePipeline"
                const val PIPELINE_SCRATCH_TEMPLATE_NAME = "startFromScratch"
                // PIPELINE_REVENUE_TYPE property values
                const val PIPELINE_NON_REVENUE = "non_revenue"
                const val PIPELINE_REVENUE = "revenue"

                // Platform of our custom events
                const val PLATFORM_COPPER = "copper"
                const val PLATFORM_SYSTEM = "system"

                // Entity Detail related Values (VIEW property values)
                const val ACTIVITY_LOG_DETAIL = "activity_log"
                const val TAB_ENTITY_ACTIVITY = "activity"
                const val TAB_ENTITY_DETAIL = "detail"
                const val TAB_ENTITY_RELATED = "related"

                // Collaboration Post Origin (ORIGIN property values)
                const val ORIGIN_COLLABORATION_POST = "FeedPost"
                const val ORIGIN_ACTIVITY_LOG = "ActivityLog"
                const val ORIGIN_COMMENT = "Comment"

                // All Views values for User Property Source Prop (SOURCE property values)
                const val MORE_MENU = "more_menu"
                const val NOTIFICATIONS = "notifications"
                const val SETTINGS = "settings"

                // Commons
                const val SYSTEM_SHARE = "system_share"
                const val QUICK_ACTION = "quick_action"
                const val SEARCH_RESULT = "search_result"

                // Related list values
                const val RELATED_LIST = "related_list"
                const val RELATE = "relate"
                const val UNRELATE = "unrelate"

                // All Source values for User Property filter view source
                const val AGENDA = "agenda"
                /**
                 * Plural, and distinct from TASK ("task"); the two are not interchangeable.
                 */
                const val TASKS = "tasks"

                // Tasks Source Props (SOURCE property values)
                const val TASK_DUE = "task_due"
                const val TASK_REMINDER = "task_reminder"

                // Contact import and entity detail Action Props (ACTION property values)
                const val ACTION_DISMISS_IMPORT = "dismiss_alert"
                const val ACTION_DISMISS_IMPORT_PROGRESS = "dismiss_status"
                const val ACTION_IMPORT_CANCELLED = "import_cancelled"
                const val ACTION_IMPORT_COMPLETE = "import_complete"
                const val ACTION_IMPORT_MERGE_CANCELLED = "import_merge_duplicates_cancelled"
                const val ACTION_IMPORT_MERGE_COMPLETE = "import_merge_duplicates_complete"
                const val ACTION_IMPORT_RETRY_CANCELLED = "import_retry_failed_cancelled"
                const val ACTION_IMPORT_RETRY_COMPLETE = "import_retry_failed_complete"
                const val ACTION_START_LATER = "start_later"
                const val ACTION_START = "start"
                const val ACTION_VIEW_DETAILS = "view_details"
                const val ACTION_ACTIVITY_LOG_OPENED = "open_activity_details"
                const val ACTION_RELATED_ENTITY_OPENED = "open_related_entity_details"

                // Tasks Generic Action Props (ACTION property values)
                const val TASK_COMPLETE = "complete"
                const val TASK_OPEN = "open"

                // Contact suggestion view source (SOURCE property values)
                const val WITH_SUGGESTIONS = "suggestions"
                const val NO_SUGGESTIONS = "no_suggestions"

                // MORE_MENU View specifics (ACTION property values)
                const val COMPANIES = "companies"
                const val CONTACTS = "contacts"
                const val PIPELINES = "pipelines"

                // Pull to refresh and scroll action in Dashboard
                const val ACTION_DASHBOARD_PULL_TO_REFRESH = "pull_to_refresh"
                const val ACTION_DASHBOARD_SCROLL_TO_TOP = "scroll_to_top"
                const val ALL = "all"
                /**
                 * Same string as ACTION_VIEW_DETAILS ("view_details").
                 */
                const val VIEW_DETAILS = "view_details"
            }
        }
    }

    /**
     * These key strings also differ from their constant names: COMPANY_ID sends
     * "internal_company_id", IN_TRIAL sends "trial_account" and NUM_ACCOUNT_USERS sends
     * "account_users".
     */
    class UserProperties {
        companion object {
            const val ACCOUNT_PLAN = "account_plan"
            const val ACCOUNT_ROLE = "role"
            const val BILLING_CYCLE = "billing_cycle"
            const val COMPANY_ID = "internal_company_id"
            const val COMPANY_USER_ID = "internal_company_user_id"
            const val IN_TRIAL = "trial_account"
            const val LANGUAGE = "language"
            const val NUM_ACCOUNT_USERS = "account_users"
            const val RING_CENTRAL_ENABLED = "ring_central"
            const val USER_ID = "internal_user_id"
        }
    }
}
