/*
 * Turns Places autocomplete predictions into address row view models and binds them. Each address
 * row's click is forwarded to the adapter's item click listener with that row's position. Other
 * view types fall back to the base binding. getItemCount treats a null view model list as zero
 * rows.
 */
package com.renratia.android.ui.screens.addresssearch

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class AddressSearchRecyclerAdapter :
    BaseRecyclerAdapter() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ADDRESS_ITEM_VIEW -> {
                // The cast relies on every ADDRESS_ITEM_VIEW position holding an
                // AddressItemViewModel, which is what setPlaces builds.
                val viewModel = getViewModel(position) as AddressItemViewModel
                // A new listener is set on each bind, so it carries the position of the current
                // binding rather than an earlier one.
                viewModel.onClickListener = View.OnClickListener { itemView ->
                    getOnItemClickListener()?.onItemClick(itemView, position)
                }
                (viewHolder as AddressItemViewHolder).bind(viewModel)
            }
            else -> {
                super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    override fun getItemCount(): Int = viewModels?.size ?: 0

    fun setPlaces(places: List<AutocompletePrediction>) {
        val viewModels = arrayListOf<BaseItemViewModel>()
        // One bold span is shared by all three text calls. toString drops the span styling, so the
        // stored texts are plain strings.
        val characterSpan = StyleSpan(Typeface.BOLD)
        for (place in places) {
            viewModels.add(
                AddressItemViewModel(
                    place.placeId,
                    place.getPrimaryText(characterSpan).toString(),
                    place.getSecondaryText(characterSpan).toString(),
                    place.getFullText(characterSpan).toString()
                )
            )
        }
        // The whole list is handed over in one call once every prediction is converted. An empty
        // input yields an empty list.
        updateViewModels(viewModels, true)
    }
}
