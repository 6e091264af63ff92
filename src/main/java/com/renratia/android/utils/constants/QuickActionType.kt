/*
 * Pairs each quick action with a label string resource and an icon drawable resource. LOG_ACTIVITY
 * and CREATE_NOTE use the same drawable, so only their labels tell them apart.
 */
package com.renratia.android.utils.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renratia.android.R

enum class QuickActionType(@StringRes val label: Int, @DrawableRes val drawableId: Int) {
    PHONE(R.string.action_call, R.drawable.ic_call_white),
    MESSAGE(R.string.action_message, R.drawable.ic_message_white_24dp),
    EMAIL(R.string.action_email, R.drawable.ic_email),
    DIRECTIONS(R.string.action_directions, R.drawable.ic_directions_white_24dp),
    LOG_ACTIVITY(R.string.action_log_activity, R.drawable.ic_note_add_white_24dp),
    CREATE_NOTE(R.string.create_note, R.drawable.ic_note_add_white_24dp),
    SHARE(R.string.common_share, R.drawable.ic_share_white_24dp)
}
