/*
 * Base for quick action items: each one binds the view_quick_action layout and keeps a fixed
 * action type.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.QuickActionType

abstract class BaseQuickActionViewModel<in T>(override val actionType: QuickActionType)
    : BaseItemViewModel(), QuickAction {

    override val viewType = R.layout.view_quick_action

    /**
     * Takes new data, which may be null; each subclass here treats null as no data.
     */
    abstract fun update(data: T?)
}
