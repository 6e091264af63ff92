/*
 * Shows suggested contacts in a recycler list, with an empty state built from the
 * contact-suggestion icon and text. The base adapter's generic data rows are remapped to the
 * suggested-contact view type, bound through SuggestedContactItemViewHolder, and every other view
 * type falls back to the base binding. setEntitiesAndRedraw wraps each model in an item view model
 * whose removal callback drops that row from the list.
 */
package com.renratia.android.ui.screens.suggestedcontacts.old

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

open class SuggestedContactListRecyclerAdapter :
    BaseRecyclerAdapter(object : BaseRecyclerAdapter.IEmptyViewLayoutData {
        override val icon: Int?
            get() = EntityType.CONTACT_SUGGESTION.iconResId

        override val topDescription: String
            get() = PWApp.get().getString(R.string.empty_suggested_contacts_list_description, EntityType.CONTACT.displayNamePlural)

        override val bottomDescription: String
            get() = ""
    }) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == ViewTypeConstants.SUGGESTED_CONTACT_ITEM) {
            // If no view model exists at this position, binding is skipped.
            getViewModel(position)?.let { viewModel ->
                (viewHolder as SuggestedContactItemViewHolder).configureView(viewModel as SuggestedContactItemViewModel)
            }
        } else {
            // Non-contact types, such as the empty view, use the base adapter's binding.
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        // -999 is the base adapter's generic data item type
        return if (viewType == -999) {
            ViewTypeConstants.SUGGESTED_CONTACT_ITEM
        } else {
            viewType
        }
    }

    fun setEntitiesAndRedraw(entities: List<BaseEntityModel>) {
        // Every entity must be a SuggestedContactModel, or the cast throws.
        updateViewModels(entities.map { getViewModel(it as SuggestedContactModel) as BaseItemViewModel }.toMutableList(), true)
    }

    private fun getViewModel(suggestedContact: SuggestedContactModel): SuggestedContactItemViewModel {
        // The callback lets the item remove its own row.
        return SuggestedContactItemViewModel(suggestedContact, true) { onRemoveDashboardSuggestedContact(it) }
    }

    // Open so subclasses may override the removal. indexOf returns -1 once the row is gone, so a
    // repeated callback removes nothing.
    open fun onRemoveDashboardSuggestedContact(viewModel: SuggestedContactItemViewModel) {
        val position = viewModels.indexOf(viewModel)
        if (position != -1) {
            removeViewModel(position)
        }
    }
}
