/*
 * Describes one search-box row in a list: fixed layout and icon, editable hint and
 * divider/progress flags, and the query and focus listeners. The query listener given to either
 * constructor is wrapped so each typed or submitted query is saved in searchQuery before the
 * caller's listener runs. The two-argument constructor also wraps a focus listener.
 */
package com.renratia.android.ui.viewmodels

import android.view.View
import androidx.appcompat.widget.SearchView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class AutoSuggestSearchViewModel : BaseItemViewModel {
    override val viewType: Int = R.layout.row_search_view
    val searchIcon: Int = R.drawable.ic_search_white_outline
    var hintText: String = PWApp.get().getString(R.string.action_search)
    var showTopDividerVisible = false
    var isProgressBarEnabled = false
    var showBottomDividerVisible = true
    var onFocusChangeListener: View.OnFocusChangeListener? = null
    var searchQuery: String? = null
    val onQueryTextListener: SearchView.OnQueryTextListener

    constructor(onQueryTextListener: SearchView.OnQueryTextListener) : super() {
        // The wrapper records the query first, so searchQuery already holds the new text when the
        // caller's listener runs; the caller's Boolean result is passed back unchanged.
        this.onQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchQuery = query
                return onQueryTextListener.onQueryTextSubmit(query)
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                return onQueryTextListener.onQueryTextChange(newText)
            }
        }
    }

    constructor(
        onQueryTextListener: SearchView.OnQueryTextListener,
        onFocusChangeListener: View.OnFocusChangeListener?
    ) : this(
        onQueryTextListener
    ) {
        // This wrapper is stored even when the argument is null, so the property is never null
        // after this constructor; in that case the safe call makes focus changes do nothing.
        this.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onFocusChangeListener?.onFocusChange(v, hasFocus)
        }
    }
}
