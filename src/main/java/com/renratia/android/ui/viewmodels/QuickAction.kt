/*
 * Contract for a quick-action button: implementers supply the action type, the enabled state and a
 * click listener, while the icon and title default to values taken from the action type.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.view.View

import com.renratia.android.utils.constants.QuickActionType

interface QuickAction {
    val drawableId: Int
        get() = actionType.drawableId
    val actionType: QuickActionType
    val isEnabled: Boolean

    fun getOnClickListener(context: Context): View.OnClickListener

    fun getTitle(context: Context): String {
        return context.getString(actionType.label)
    }
}
