/*
 * Binds a filter button row: it shows the view model's filter name and hands the container the
 * view model's click listener, which clears any earlier listener if it is null.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.ActivityLogFilterViewModel

class ActivityLogFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val container: ConstraintLayout = itemView.findViewById(R.id.filter_button)
    private val filterTv: TextView = itemView.findViewById(R.id.filter_button_tv)

    fun bind(viewModel: ActivityLogFilterViewModel) {
        container.setOnClickListener(viewModel.onClickListener)
        filterTv.text = viewModel.filterName
    }

}
