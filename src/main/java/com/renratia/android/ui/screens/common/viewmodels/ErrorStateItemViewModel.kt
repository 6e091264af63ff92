/*
 * A list row for an error state, holding a title, an optional description that defaults to empty,
 * and an icon flag that defaults to true.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Represents Error State List Item.
 *
 */

class ErrorStateItemViewModel (val title: String, val description: String ="", val shouldDisplayIcon: Boolean =true) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.ERROR_VIEW

}
