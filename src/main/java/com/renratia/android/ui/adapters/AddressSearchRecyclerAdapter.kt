/*
 * Lists Places autocomplete predictions as address rows. setPlaces turns each prediction into a
 * view model holding its place id and its primary, secondary and full text. Binding attaches a
 * click callback that reports the row's position to onItemClickListener.
 */
package com.renratia.android.ui.adapters

import android.graphics.Typeface
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.renratia.android.R
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.AddressItemViewHolder
import com.renratia.android.ui.viewmodels.AddressItemViewModel

class AddressSearchRecyclerAdapter : BaseRecyclerAdapter() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            R.layout.row_address_item -> {
                val model = getViewModel(position) as AddressItemViewModel
                // The callback is set again on every bind, so it captures the position the row is
                // bound to now.
                model.onClickListener = { onItemClickListener?.onItemClick(it, position) }
                (viewHolder as AddressItemViewHolder).bind(model)
            }
            else -> {
                super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // Gives zero rows when no view models are set.
        return this.getViewModels()?.size ?: 0
    }

    fun setPlaces(places: List<AutocompletePrediction>) {
        // The Places getters apply this bold span to the matched parts of the text, but toString
        // drops the spans, so the view models get plain text.
        val characterStyle: CharacterStyle = StyleSpan(Typeface.BOLD)

        val viewModels: MutableList<BaseItemViewModel> = places.map {
            AddressItemViewModel(it.placeId, it.getPrimaryText(characterStyle).toString(), it.getSecondaryText(characterStyle).toString(), it.getFullText(characterStyle).toString())
        }.toMutableList()

        updateViewModels(viewModels, true)
    }
}
