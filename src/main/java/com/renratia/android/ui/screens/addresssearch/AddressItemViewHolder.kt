/*
 * Binds one address search row: its three views are found once at construction, and bind copies an
 * AddressItemViewModel's texts and click listener onto them.
 */
package com.renratia.android.ui.screens.addresssearch

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R

class AddressItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.address_container)
    private val primaryTv: TextView = itemView.findViewById(R.id.address_primary_tv)
    private val secondaryTv: TextView = itemView.findViewById(R.id.address_secondary_tv)

    fun bind(viewModel: AddressItemViewModel) {
        // A null listener clears the one left by the row's earlier item.
        container.setOnClickListener(viewModel.onClickListener)
        primaryTv.text = viewModel.primaryText
        secondaryTv.text = viewModel.secondaryText
    }
}
