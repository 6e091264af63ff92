package com.renratia.android.ui.screens.entity.quickactions.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.QuickActionType
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 *  Base class for ViewModel's which drive items in the QuickActionsView.
 */
abstract class BaseQuickActionViewModel<T>(actionType: QuickActionType) : BaseItemViewModel(), QuickAction {

    /**
     * Every quick action reports this one view type, whatever its action type.
     */
    override val viewType: Int = ViewTypeConstants.QUICK_ACTION_ITEM

    /**
     * actionType drives the icon and title through the QuickAction defaults.
     */
    override val actionType: QuickActionType = actionType

    /**
     * Update this ViewModels according to the entity passed in.
     */
    abstract fun update(data: T?)
}
