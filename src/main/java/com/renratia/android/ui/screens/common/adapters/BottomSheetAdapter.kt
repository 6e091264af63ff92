/*
 * Shows a fixed list of bottom sheet item models, inflating each row from the one layout passed
 * in. Each holder is given the shared onDismiss callback and is bound to the model at its
 * position.
 */
package com.renratia.android.ui.screens.common.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.ui.screens.common.viewholders.BottomSheetItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel

class BottomSheetAdapter(private val itemViewLayout: Int,
                         private val list: List<BottomSheetItemViewModel>,
                         private val onDismiss: () -> Unit) : RecyclerView.Adapter<BottomSheetItemViewHolder>() {

    /**
     * Every row uses the same layout resource, and it is not attached to the parent, which
     * RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(itemViewLayout, parent, false)
        return BottomSheetItemViewHolder(view, onDismiss)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
