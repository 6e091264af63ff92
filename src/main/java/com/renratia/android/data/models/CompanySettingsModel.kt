/*
 * Holds the company feature switches read from the nested settings JSON object, each mapped by
 * Gson from its setting_ key.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so a switch
 * whose key is absent stays false; CompanyModel.areLeadsEnabled reads leadsEnabled from here.
 */
data class CompanySettingsModel(
        @SerializedName("setting_google_drive_sync") var googleDriveSync: Boolean = false,
        @SerializedName("setting_auto_save_email_opt_out_enabled") var autoSaveEmailOptOutEnabled: Boolean = false,
        @SerializedName("setting_auto_save_email_enabled") var autoSaveEmailEnabled: Boolean = false,
        @SerializedName("setting_enable_leads") var leadsEnabled: Boolean = false,
        @SerializedName("setting_non_admin_seat_assignments_disabled") var nonAdminInviteToSeatsDisabled: Boolean = false,
        @SerializedName("setting_hide_private_emails_from_admin") var adminCanAccessPrivateEmailsDisabled: Boolean = false,
        @SerializedName("setting_dropbox_sync") var dropboxSync: Boolean = false
) : BaseDataModel()
