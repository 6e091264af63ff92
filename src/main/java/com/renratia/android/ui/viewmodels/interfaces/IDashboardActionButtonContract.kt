/*
 * Exposes a dashboard action button's visibility, label and click handler.
 */
package com.renratia.android.ui.viewmodels.interfaces

interface IDashboardActionButtonContract {
    val isActionButtonVisible: Boolean
    val actionButtonText: String
    fun onActionButtonClicked()
}
