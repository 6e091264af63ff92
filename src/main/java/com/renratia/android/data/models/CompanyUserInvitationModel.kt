/*
 * Gson-mapped data for inviting a user into a company: name, email, permission flags and team
 * memberships, each read from the snake_case JSON key in its annotation.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an invitation can be built from only the fields that apply,
 * for example just an email with isAdmin = true.
 */
data class CompanyUserInvitationModel(
        @SerializedName("full_name")
        var fullName: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("is_admin")
        var isAdmin: Boolean = false,

        @SerializedName("can_export")
        var canExport: Boolean = false,

        @SerializedName("can_google_sync")
        var canGoogleSync: Boolean = false,

        @SerializedName("capability_dropbox")
        var capabilityDropbox: Boolean = false,

        @SerializedName("invite_to_trial")
        var inviteToTrial: Boolean = false,

        @SerializedName("group_memberships")
        var teams: List<GroupMembershipModel> = emptyList()
)
