/*
 * Keeps the query that matched no user so the not-found row can echo it, tagged with that row's
 * view type.
 */
package com.renratia.android.ui.views.autosuggestmentions

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class MentionNotFoundItemViewModel(val mentionName: String) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.MENTION_NOT_FOUND_ITEM_VIEW
}
