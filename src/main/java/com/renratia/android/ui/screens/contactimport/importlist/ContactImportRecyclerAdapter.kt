/*
 * Shows a filterable, selectable list of contacts: one ContactItemViewModel per contact whose name
 * matches the search text, or a single no-results row when none match. update and filter store
 * their input and call reload, which rebuilds viewModels from scratch. Selection lives on the
 * ContactModel2 objects themselves, so it survives these rebuilds. A bus event can also remove
 * single rows by position.
 */
package com.renratia.android.ui.screens.contactimport.importlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.events.ContactRetryProgressEvent
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.contactimport.AttachedBusRegistration
import com.renratia.android.utils.constants.ViewTypeConstants
import com.squareup.otto.Subscribe
import java.util.Locale

class ContactImportRecyclerAdapter(private var contacts: List<ContactModel2> = listOf(),
                                   private val onItemSelectedListener: (selected: Boolean) -> Unit) :
    BaseRecyclerAdapter() {

    /**
     * Empty by default, which matches every name because every string contains the empty string.
     */
    private var searchQuery = ""

    private val busRegistration = AttachedBusRegistration(this)

    init {
        busRegistration.setRegistered(true)
        // Adds only the no-results row; the contacts passed to the constructor become rows only
        // once update or filter calls reload.
        updateViewModels(arrayListOf())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration is switched on in init, and these attach and detach callbacks are handed on
        // to busRegistration as well.
        busRegistration.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        busRegistration.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used directly as the layout resource to inflate, so each
        // ViewTypeConstants value used here must be a layout id.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return if (viewType == ViewTypeConstants.CONTACT_ITEM_VIEW) {
            ContactItemViewHolder(itemView)
        } else {
            NoSearchResultsViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = viewModels[position] as BaseItemViewModel
        when (holder.itemViewType) {
            ViewTypeConstants.CONTACT_ITEM_VIEW -> (holder as ContactItemViewHolder).bind(viewModel as ContactItemViewModel)
            ViewTypeConstants.NO_SEARCH_RESULTS_VIEW -> (holder as NoSearchResultsViewHolder).bind(viewModel as NoSearchResultsViewModel)
        }
    }

    override fun getItemCount(): Int {
        // updateViewModels always adds at least the no-results row, so viewModels is not empty
        // after init or reload.
        return if (viewModels.isEmpty()) 1 else viewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModels[position] as BaseItemViewModel
        return viewModel.viewType
    }

    fun update(contacts: List<ContactModel2>) {
        this.contacts = contacts
        reload()
    }

    fun filter(query: String) {
        this.searchQuery = query
        reload()
    }

    private fun reload() {
        viewModels.clear()
        val contacts: MutableList<ContactModel2> = arrayListOf()
        for (contact in this.contacts) {
            // The filter is a case-insensitive substring match on the full name under Locale.ROOT;
            // for example, query "AN" matches "Joan Smith".
            val fullName: String = contact.fullName.lowercase(Locale.ROOT)
            val query: String = searchQuery.lowercase(Locale.ROOT)
            if (fullName.contains(query)) {
                contacts.add(contact)
            }
        }
        updateViewModels(contacts.toList())
        // Whole-list refresh, because filtering can add or drop rows anywhere in the list.
        notifyDataSetChanged()
    }

    private fun updateViewModels(contacts: List<ContactModel2>) {
        if (contacts.isEmpty()) {
            viewModels.add(NoSearchResultsViewModel())
        } else {
            for (contact in contacts) {
                val viewModel = ContactItemViewModel(contact, onItemSelectedListener)
                viewModels.add(viewModel)
            }
        }
    }

    fun selectAll(selected: Boolean) {
        // Sets the flag on every stored contact, including ones hidden by the filter;
        // onItemSelectedListener is not called here, but rebinding a row whose checkbox shows the
        // other state does call it through ContactItemViewHolder.
        for (contact in contacts) {
            contact.isSelected = selected
        }
        notifyDataSetChanged()
    }

    @Subscribe
    fun onContactRetryProgressEvent(event: ContactRetryProgressEvent) {
        // Subscribed through Otto; the event position is taken as an index into viewModels and is
        // ignored when null or past the end.
        event.currentPosition?.toInt()?.let { position ->
            if (position < viewModels.size) {
                // Removes only the row's view model; contacts keeps the entry, so the next reload
                // brings the row back.
                viewModels.removeAt(position)
                if (viewModels.isEmpty()) {
                    // Restores the no-results row so the list never becomes empty.
                    updateViewModels(listOf())
                    notifyDataSetChanged()
                    return@let
                }
                notifyItemRemoved(position)
                // Rows after the removed one shift up by one, so they are rebound; for example,
                // removing row 2 of 5 refreshes positions 2 and 3.
                notifyItemRangeChanged(position, viewModels.size - position)
            }
        }
    }
}
