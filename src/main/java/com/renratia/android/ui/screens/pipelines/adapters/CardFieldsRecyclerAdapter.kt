/*
 * Shows a list of pipeline card fields in which one row is marked selected, rebuilding all item
 * view models whenever the field list or the selection changes. createViewModels wraps each field
 * in a CardFieldItemViewModel, marking the one at selectedIndex, and gives each a tap callback
 * that marks only the matching field selected, reports the field to onFieldSelected and redraws
 * every row. Binding sends card field rows to CardFieldItemViewHolder and leaves other types to
 * the base adapter.
 */
package com.renratia.android.ui.screens.pipelines.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.PipelineCardField
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.pipelines.viewholders.CardFieldItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.CardFieldItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class CardFieldsRecyclerAdapter(private var fields: List<PipelineCardField>,
                                private var selectedIndex: Int,
                                private val onFieldSelected: (PipelineCardField) -> Unit) : BaseRecyclerAdapter() {

    /**
     * The view models must exist before the first bind, because binding reads them through
     * getViewModel while the item count comes straight from fields.
     */
    init {
        createViewModels()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.PIPELINE_CARD_FIELD -> {
                (viewHolder as CardFieldItemViewHolder).configureView(getViewModel(position) as CardFieldItemViewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * The count is taken from fields, not from the view models; updateFields replaces both
     * together.
     */
    override fun getItemCount() = fields.size

    /**
     * A selectedIndex outside 0 until fields.size, such as -1, leaves no row selected, since no
     * index ever equals it.
     */
    fun updateFields(fields: List<PipelineCardField>, selectedIndex: Int) {
        this.fields = fields
        this.selectedIndex = selectedIndex
        createViewModels()
    }

    private fun createViewModels() {
        val viewModels = ArrayList<BaseItemViewModel>()
        // Every callback captures this same viewModels list, so a tap in any row can reach all
        // rows built in the same pass.
        fields.forEachIndexed { i, field ->
            viewModels.add(
                    CardFieldItemViewModel(field, i == selectedIndex) { whichField ->
                        // only the tapped field stays selected
                        viewModels.forEach {
                            val fieldViewModel = it as CardFieldItemViewModel
                            // Selection is decided by equality with the tapped field, not by
                            // index, so fields that compare equal would be selected together.
                            fieldViewModel.isSelected = fieldViewModel.field == whichField
                        }
                        onFieldSelected(whichField)
                        // The whole list is redrawn because the previously selected row's position
                        // is not tracked.
                        notifyDataSetChanged()
                    })
        }
        updateViewModels(viewModels, true)
    }
}
