/*
 * Shows one address row with primary and secondary text from the view model and sends taps on the
 * container to the view model's listener.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.viewmodels.AddressItemViewModel

class AddressItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.address_container)
    private val primaryTv: TextView = itemView.findViewById(R.id.address_primary_tv)
    private val secondaryTv: TextView = itemView.findViewById(R.id.address_secondary_tv)

    fun bind(viewModel: AddressItemViewModel) {
        // The listener is assigned on every bind, replacing the one an earlier item set on this
        // recycled row.
        container.setOnClickListener(viewModel.onClickListener)
        primaryTv.text = viewModel.primaryText
        secondaryTv.text = viewModel.secondaryText
    }
}
