/*
 * Binds one filter-group row: the group's name goes into the title and its description into the
 * second line. The description's color shows whether the group has unsaved changes. The view-model
 * overload runs the base binding first, then unwraps the model, and both overloads end in the
 * three-value overload.
 */
package com.renratia.android.ui.screens.filters.activefilter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder

/**
 * [BaseItemViewHolder] used to display a [FilterGroupModel] inside a RecyclerView
 */
class FilterGroupViewHolder(itemView: View) : BaseItemViewHolder<FilterGroupViewModel>(itemView) {
    private var titleTV: TextView = itemView.findViewById(R.id.tv_filter_name)
    private var descriptionTV: TextView = itemView.findViewById(R.id.tv_filter_value)

    override fun configureView(viewModel: FilterGroupViewModel) {
        super.configureView(viewModel)
        configureView(viewModel.filterGroupModel)
    }

    fun configureView(filterGroup: FilterGroupModel) {
        configureView(filterGroup.name, filterGroup.description, filterGroup.isUnsaved)
    }

    fun configureView(filterName: String?, filterValue: String?, isUnsaved: Boolean) {
        titleTV.text = filterName
        descriptionTV.text = filterValue
        // INVISIBLE rather than GONE keeps the row's height the same when a group has no null or
        // blank description.
        descriptionTV.visibility = if (!filterValue.isNullOrBlank()) View.VISIBLE else View.INVISIBLE

        // Unsaved groups use the accent color until
        // ActiveFilterRecyclerAdapter.commitFilterUpdates clears the flag and rebinds.
        if (isUnsaved) {
            descriptionTV.setTextColor(ContextCompat.getColor(itemView.context, R.color.accent))
        } else {
            descriptionTV.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_3))
        }
    }
}
