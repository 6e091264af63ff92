/*
 * Turns a list of models of type M into suggestion item view models and shows them through the
 * base recycler adapter. setSuggestions builds one view model per model, shares the adapter's
 * canDeselect flag and click callback with each, and passes them to updateViewModels with
 * notification on. updateSelectedSuggestions then walks those view models and sets each one's
 * selection by whether it is in the given list. getItemViewType turns the base adapter's -999 into
 * the suggestion view type, and onBindViewHolder uses that type to send those rows to the
 * suggestion view holder.
 */
package com.renratia.android.ui.screens.common.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.common.viewholders.PersonSuggestionItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.PersonSuggestionItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class PersonSuggestionsRecyclerAdapter<M : BaseEntityModel>(
        private val canDeselect: Boolean,
        private val onSuggestionClicked: (suggestion: M) -> Unit
) : BaseRecyclerAdapter() {

    fun setSuggestions(suggestions: List<M>) {
        val newViewModels = suggestions.map { model ->
            PersonSuggestionItemViewModel(
                    model,
                    canDeselect = canDeselect,
                    onSuggestionClicked = {
                        onSuggestionClicked(it)
                    }
            )
        }
        updateViewModels(newViewModels, true)
    }

    fun updateSelectedSuggestions(selectedSuggestions: List<M>) {
        viewModels.forEachIndexed { index, viewModel ->
            if (viewModel is PersonSuggestionItemViewModel<*>) {
                // Membership uses the models' equals, so a row is selected only if an equal model
                // is in the list. Every suggestion row is refreshed, whether its state changed or
                // not.
                viewModel.setSelected(selectedSuggestions.contains(viewModel.suggestion as M?))
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.getItemViewType() == ViewTypeConstants.USER_INVITE_SUGGESTION_ITEM_VIEW) {
            getViewModel(position)?.let { viewModel ->
                (viewHolder as PersonSuggestionItemViewHolder).configureView(viewModel as PersonSuggestionItemViewModel<BaseEntityModel>)
            }
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        return if (viewType == -999) {
            ViewTypeConstants.USER_INVITE_SUGGESTION_ITEM_VIEW
        } else
            viewType
    }
}
