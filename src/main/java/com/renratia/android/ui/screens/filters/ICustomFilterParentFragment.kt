/*
 * Callbacks a parent fragment implements to hear about filter selection changes and search focus
 * changes.
 */
package com.renratia.android.ui.screens.filters

interface ICustomFilterParentFragment {
    fun onFilterSelectionChanged(changed: Boolean)
    fun onSearchViewFocusChanged()
}
