/*
 * Row model for the Quickbooks entry, holding a mutable count and running the supplied callback on
 * click.
 */
package com.renratia.android.ui.screens.entitydetails.related

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class QuickbooksItemViewModel(
        var count: Int,
        private val onClicked: () -> Unit)
    : BaseItemViewModel() {

    override val viewType: Int
        get() = R.layout.view_quickbooks_row_item

    override fun onItemClicked() {
        onClicked.invoke()
    }
}
