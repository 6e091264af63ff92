/*
 * Describes a suggested-people row by its layout and a mutable count, and runs its callback on
 * each item click.
 */
package com.renratia.android.ui.screens.people.viewmodels

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class SuggestedPeopleItemViewModel(var count: Int, private val onClicked : () -> Unit) : BaseItemViewModel() {
    override val viewType = R.layout.view_suggested_people_item


    override fun onItemClicked() {
        onClicked()
    }
}
