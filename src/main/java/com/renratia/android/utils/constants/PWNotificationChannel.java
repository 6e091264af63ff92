/*
 * Defines the app's notification channels and the groups they belong to, each with a stable id and
 * a display name, and for channels a group. Names are read from string resources through
 * PWApp.get() while each enum class initialises, so the application object must be reachable
 * before either enum is first touched. A stored name keeps the text resolved at that moment.
 * Channels tied to an entity type fill one shared string with that type's display name.
 */
package com.renratia.android.utils.constants;

import com.renratia.android.PWApp;
import com.renratia.android.R;

public enum  PWNotificationChannel {

    // "Other" notifications
    OTHER("notif_channel_3_other", R.string.notification_channel_other, PWNotificationChannelGroup.GENERAL),

    // Activities notifications
    MENTION("notif_channel_mention", R.string.notification_channel_mention, PWNotificationChannelGroup.ACTIVITIES),
    COMMENT("notif_channel_comment", R.string.notification_channel_comment, PWNotificationChannelGroup.ACTIVITIES),
    REACTION("notif_channel_reaction", R.string.notification_channel_reaction, PWNotificationChannelGroup.ACTIVITIES),
    /**
     * FILE_UPLOADS sits in the list among the activity channels, but it belongs to the GENERAL
     * group, the same group as OTHER.
     */
    FILE_UPLOADS("notif_channel_2_file_uploads", R.string.notification_channel_file_uploads, PWNotificationChannelGroup.GENERAL),

    // Assignments notifications
    LEAD_ASSIGNED("notif_channel_1_lead_assigned", R.string.notification_channel_entity_assigned, PWNotificationChannelGroup.ASSIGNMENTS, EntityType.LEAD),
    CONTACT_ASSIGNED("notif_channel_2_contact_assigned", R.string.notification_channel_entity_assigned, PWNotificationChannelGroup.ASSIGNMENTS, EntityType.CONTACT),
    ORGANIZATION_ASSIGNED("notif_channel_3_organization_assigned", R.string.notification_channel_entity_assigned, PWNotificationChannelGroup.ASSIGNMENTS, EntityType.ORGANIZATION),
    DEAL_ASSIGNED("notif_channel_deal_4_assigned", R.string.notification_channel_entity_assigned, PWNotificationChannelGroup.ASSIGNMENTS, EntityType.DEAL),
    PROJECT_ASSIGNED("notif_channel_project_5_assigned", R.string.notification_channel_entity_assigned, PWNotificationChannelGroup.ASSIGNMENTS, EntityType.PROJECT),
    TASK_ASSIGNED("notif_channel_task_6_assigned", R.string.notification_channel_entity_assigned, PWNotificationChannelGroup.ASSIGNMENTS, EntityType.TASK),

    // Reminders notifications
    TASK_DUE("notif_channel_task_due", R.string.notification_channel_task_due, PWNotificationChannelGroup.REMINDERS, EntityType.TASK),
    TASK_REMINDERS("notif_channel_task_reminders", R.string.notification_channel_task_reminders, PWNotificationChannelGroup.REMINDERS, EntityType.TASK);

    public String id;
    public String name;
    public PWNotificationChannelGroup channelGroup;

    PWNotificationChannel(String id, int nameResId, PWNotificationChannelGroup channelGroup) {
        this.id = id;
        this.name = PWApp.get().getString(nameResId);
        this.channelGroup = channelGroup;
    }

    /**
     * Calls the three-argument constructor first, which sets id and group and resolves an
     * unformatted name. The formatted text then overwrites that name.
     */
    PWNotificationChannel(String id, int nameResId, PWNotificationChannelGroup channelGroup, EntityType entityType) {
        this(id, nameResId, channelGroup);
        this.name = PWApp.get().getString(nameResId, entityType.getDisplayName());
    }

    /**
     * Each group id is distinct from every other group id and from every channel id.
     */
    public enum PWNotificationChannelGroup {

        GENERAL("notif_channel_group_general", R.string.notification_channel_group_general),
        ACTIVITIES("notif_channel_group_activities", R.string.notification_channel_group_activities),
        REMINDERS("notif_channel_group_reminders", R.string.notification_channel_group_reminders),
        ASSIGNMENTS("notif_channel_group_assignments", R.string.notification_channel_group_assignments);

        public String id;
        public String name;

        PWNotificationChannelGroup(String id, int nameResId) {
            this.id = id;
            this.name = PWApp.get().getString(nameResId);
        }
    }
}
