package com.renratia.android.ui.screens.entity.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.utils.constants.QuickActionType

/**
 *  Interface for defining all quick actions used in the QuickActionsView.
 */
interface QuickAction {

    val actionType: QuickActionType

    /**
     * Icon and title both come from actionType, so implementations only decide availability and
     * click behaviour.
     */
    val drawableId: Int
        get() = actionType.drawableId

    /**
     * label is a string resource id, resolved against the given context.
     */
    fun getTitle(context: Context): String = context.getString(actionType.label)

    /**
     * @query whether or not this quick action should be enabled.
     *
     * @return true if it should be enabled, false if not.
     */
    fun isEnabled(): Boolean

    /**
     * @query the OnClickListener which this quick action should respond to and perform.
     *
     * @return the OnClickListener.
     */
    fun getOnClickListener(context: Context): View.OnClickListener
}
