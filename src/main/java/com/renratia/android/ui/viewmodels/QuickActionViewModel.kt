/*
 * Base class for quick-action list items: it fixes the row layout and exposes the action type, and
 * leaves subclasses to map typed data in through update.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.QuickActionType
import com.renratia.android.ui.screens.entity.quickactions.viewmodels.QuickAction

abstract class QuickActionViewModel<T>(
    override val actionType: QuickActionType
) : BaseItemViewModel(), QuickAction {

    override val viewType = R.layout.view_quick_action

    abstract fun update(data: T)

}
