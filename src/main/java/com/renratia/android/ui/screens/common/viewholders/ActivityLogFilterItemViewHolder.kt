/*
 * Binds one filter button in a list. The filter name goes on the label and the view model's click
 * listener goes on the container, and both are replaced on every bind, so a recycled row keeps
 * nothing from a previous filter.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogFilterItemViewModel

class ActivityLogFilterItemViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val container: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.filter_button)
    private val filterTv: TextView = itemView.findViewById(R.id.filter_button_tv)

    fun bind(viewModel: ActivityLogFilterItemViewModel) {
        container.setOnClickListener(viewModel.onClickListener)
        filterTv.text = viewModel.filterName
    }
}
