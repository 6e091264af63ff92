/*
 * Exposes dashboard title choices, the selected index, and loading and spinner-enabled flags.
 */
package com.renratia.android.ui.viewmodels.interfaces

interface IDashboardTitleContract {
    val titleOptions: List<String>
    var selectedTitleIndex: Int

    val isLoading: Boolean
    val isSpinnerEnabled: Boolean
}
