/*
 * Contract for a dashboard card with selectable titles, a spinner state and a loading flag.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

interface IDashboardTitleContract {

    val titleOptions: List<String>

    var selectedTitleIndex: Int

    fun isSpinnerEnabled(): Boolean

    val isLoading: Boolean
}
