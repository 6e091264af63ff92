/*
 * Backs a search row. Query events pass through onQueryTextListener, which stores the latest text
 * in searchQuery and then returns the caller's listener result. The secondary constructor adds an
 * optional focus listener. Display flags and hint text stay mutable for the owner to change after
 * construction.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View

import androidx.appcompat.widget.SearchView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class AutoSuggestSearchViewModel(
    listener: SearchView.OnQueryTextListener
) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.SEARCH_VIEW

    var onFocusChangeListener: View.OnFocusChangeListener? = null
    var searchQuery: String? = null

    var isProgressBarEnabled = false
    var showTopDividerVisible = false
    /**
     * Read from app resources once, when the object is created.
     */
    var hintText: String = PWApp.get().getString(R.string.common_search)
    var showBottomDividerVisible = true
    val searchIcon = R.drawable.ic_search_outline

    val onQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            searchQuery = query
            return listener.onQueryTextSubmit(query)
        }

        override fun onQueryTextChange(newText: String): Boolean {
            searchQuery = newText
            return listener.onQueryTextChange(newText)
        }
    }

    /**
     * Always wraps the argument, so onFocusChangeListener is non-null even for a null argument;
     * focus changes are then dropped.
     */
    constructor(onFocusChangeListener: View.OnFocusChangeListener?, listener: SearchView.OnQueryTextListener) : this(listener) {
        this.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onFocusChangeListener?.onFocusChange(v, hasFocus)
        }
    }
}
