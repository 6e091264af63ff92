/*
 * Contract for a dashboard card with an action button: its text, visibility and click handler.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

interface IDashboardActionButtonContract {

    val actionButtonText: String

    fun onActionButtonClicked()

    val isActionButtonVisible: Boolean
}
