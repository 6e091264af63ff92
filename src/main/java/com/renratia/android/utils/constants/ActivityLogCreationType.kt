/*
 * Two kinds of activity log creation, each carrying an id and resources for its label and icon.
 */
package com.renratia.android.utils.constants

import com.renratia.android.R

enum class ActivityLogCreationType(val id: Int, val stringId: Int, val drawableId: Int) {
    LOG_ACTIVITY(0, R.string.create_activity_log, R.drawable.ic_view_headline_white_24dp),
    CREATE_NOTE(1, R.string.create_note, R.drawable.ic_chat_gray_24dp);

    companion object {
        /**
         * fromId gives null for ids that no entry has, such as 2.
         */
        private val map = ActivityLogCreationType.entries.associateBy { it.id }

        @JvmStatic
        fun fromId(id: Int) = map[id]
    }
}
