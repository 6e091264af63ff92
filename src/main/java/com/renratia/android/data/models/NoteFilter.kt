/*
 * Builds the note option for an activity type filter: a message icon, a label from string
 * resources, and one of two type ids chosen by feed use.
 */
package com.renratia.android.data.models

import com.renratia.android.PWApp
import com.renratia.android.R

class NoteFilter (isFeed: Boolean): ActivityTypeFilter(
    if (isFeed) "-3" else "10",
    R.drawable.ic_message_white_24dp
) {

    //region - Properties
    override val displayName = PWApp.getContext().getString(R.string.common_note)
    //endregion

    //region - Public Methods
    //endregion
}
