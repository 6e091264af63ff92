/*
 * Binds a filter group row, showing the item's label as the title and the group model's
 * description below it.
 */
package com.renratia.android.ui.screens.filters.viewholders

import android.view.View
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.FilterGroupViewModel
import com.renratia.android.utils.ViewUtil

class FilterGroupViewHolder(itemView: View) : BaseItemViewHolder<FilterGroupViewModel>(itemView) {

    var titleTV: TextView = itemView.findViewById(R.id.filter_group_row_title)
    var descriptionTV: TextView = itemView.findViewById(R.id.filter_group_row_description)

    override fun configureView(viewModel: FilterGroupViewModel) {
        super.configureView(viewModel)
        titleTV.text = viewModel.label
        val description: String? = viewModel.filterGroupModel.description
        descriptionTV.text = description
        // Visibility is set on every bind, so a reused row that showed a description hides it for
        // a group that has none.
        ViewUtil.setVisibility(descriptionTV, !description.isNullOrBlank())
    }
}
