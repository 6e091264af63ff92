/*
 * Contract every quick action item fulfils: the icon and title come from the action type, while
 * the enabled state and click behaviour are left to implementers.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.utils.constants.QuickActionType

interface QuickAction {

    val actionType: QuickActionType

    val drawableId: Int
        get()  = actionType.drawableId

    fun isEnabled(): Boolean

    fun getTitle(context: Context): String = context.getString(actionType.label)
    fun getOnClickListener(context: Context): View.OnClickListener
}
