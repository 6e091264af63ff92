/*
 * Describes a list row by its viewType. By default a click does nothing and a long click returns
 * false. Rows count as the same item when their viewTypes match, and contents are compared with
 * equals.
 */
package com.renratia.android.ui.screens.base.viewmodels

/**
 * Base view model for list item rows
 */
abstract class BaseItemViewModel {

    abstract val viewType: Int

    open val isLoadingType: Boolean = false

    open fun onItemClicked() {
        // no-op
    }

    open fun onItemLongClicked(): Boolean {
        // no-op
        return false
    }

    open fun areItemsTheSame(other: BaseItemViewModel): Boolean {
        return this.viewType == other.viewType
    }

    open fun areContentsTheSame(other: BaseItemViewModel): Boolean {
        return other == this
    }
}
