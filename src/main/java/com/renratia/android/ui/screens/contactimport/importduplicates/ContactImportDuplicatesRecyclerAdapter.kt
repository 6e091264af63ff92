/*
 * Shows pairs of duplicate contacts as list rows, each backed by a view model built from one pair
 * plus the merge and dismiss callbacks. Construction and updateDuplicates rebuild every view model
 * from the pair list. Merge progress events from an Otto bus remove single rows. Bus registration
 * goes through a helper that is told of the RecyclerView's attach and detach calls.
 */
package com.renratia.android.ui.screens.contactimport.importduplicates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.ContactModel2
import com.renratia.android.events.ContactMergeProgressEvent
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.contactimport.AttachedBusRegistration
import com.squareup.otto.Subscribe

class ContactImportDuplicatesRecyclerAdapter(duplicates: List<Pair<ContactModel2, ContactModel2>> = listOf(),
                                             private val onMergeDuplicate: (pos: Int) -> Unit,
                                             private val onDismissDuplicate: (pos: Int) -> Unit) : BaseRecyclerAdapter() {

    private var duplicates = listOf<Pair<ContactModel2, ContactModel2>>()

    private val busRegistration = AttachedBusRegistration(this)

    init {
        this.duplicates = duplicates
        busRegistration.setRegistered(true)
        updateViewModels()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        busRegistration.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        busRegistration.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used directly as the layout resource to inflate, so each view model's
        // viewType must be a layout id.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ContactDuplicateViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is passed to bind so the row's callbacks report it; rows after a removal
        // are rebound to pick up their new positions.
        val vm = viewModels[position]
        (holder as ContactDuplicateViewHolder).bind((vm as ContactDuplicateViewModel), position)
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewModels[position].viewType
    }

    //  Attributes

    fun updateDuplicates(duplicates: List<Pair<ContactModel2, ContactModel2>>) {
        this.duplicates = duplicates
        updateViewModels()
    }

    //  Implementation

    private fun updateViewModels() {
        viewModels.clear()
        for (duplicate in duplicates) {
            viewModels.add(ContactDuplicateViewModel(
                    duplicate.first,duplicate.second,onMergeDuplicate,onDismissDuplicate
            ))
        }
        // Full refresh, since any number of rows may differ after a rebuild.
        notifyDataSetChanged()
    }

    @Subscribe
    fun onContactMergeProgressEvent(event: ContactMergeProgressEvent) {
        // A null position, or one at or past the end, leaves the rows untouched. Example: with 5
        // rows and position 2, row 2 is removed and then rows 2 to 3 (count 4 - 2) are rebound
        // with their shifted positions.
        event.currentPosition?.let {
            if (it < viewModels.size) {
                viewModels.removeAt(it)
                notifyItemRemoved(it)
                notifyItemRangeChanged(it, viewModels.size - it)
            }
        }
    }

}
