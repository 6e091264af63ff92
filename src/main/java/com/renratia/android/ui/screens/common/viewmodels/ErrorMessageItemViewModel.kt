/*
 * Marks a list row as the error-message kind by giving it a fixed view type; it carries no other
 * data.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Represents Error Message List Item.
 *
 */

class ErrorMessageItemViewModel : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.ERROR_MESSAGE_ITEM_VIEW

}
