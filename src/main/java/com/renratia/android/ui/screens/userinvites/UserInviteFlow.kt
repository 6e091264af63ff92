package com.renratia.android.ui.screens.userinvites

/**
 * Type to depict how this activity was launched. Determines which fragment we launch first
 */
enum class UserInviteFlow {
    /**
     * Passed as a Serializable intent extra, so renaming constants breaks saved intents.
     */
    FROM_DRAWER, // we launch at user invites fragment
    FROM_COLLABORATION, // we launch at the team member suggestions fragment
    FROM_AUTO_SUGGESTION_VIEW // coming from the contact suggestion view, we launch at user invites fragment
}
