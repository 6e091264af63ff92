/*
 * Binds an operator-picker row to a spinner that lists every FilterOperatorType. On each bind a
 * new adapter is seeded with the view model's operator, and the current operator is selected. When
 * the user picks an item, the view model is told first, and then the adapter's stored operator is
 * updated so the closed spinner redraws its text. The adapter and the listener share that stored
 * operator.
 */
package com.renratia.android.ui.screens.filters.viewholders

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.FilterOperatorViewModel
import com.renratia.android.ui.views.SimplifiedSpinner
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.FilterOperatorType

class FilterOperatorSelectionViewHolder(itemView: View) : BaseItemViewHolder<FilterOperatorViewModel>(itemView) {

    /**
     * Wraps the row's spinner so the adapter, the listener and the selection are set through one
     * object.
     */
    private val operatorDropdown = SimplifiedSpinner(itemView.findViewById<Spinner>(R.id.filter_multi_select_operator_spinner))

    override fun configureView(viewModel: FilterOperatorViewModel) {
        // A fresh adapter on each bind keeps one view model's stored operator from carrying over
        // to a recycled row.
        val adapter = FilterOperatorAdapter(itemView.context, R.layout.view_simple_spinner_dropdown_item, FilterOperatorType.values())
        adapter.filterOperatorType = viewModel.filterOperatorType
        operatorDropdown.setAdapter(adapter)
        operatorDropdown.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No-op
            }

            // Gets the chosen operator from the adapter by position, which matches the enum order
            // the adapter was built with.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val filterOperatorType = adapter.getItem(position)
                if(filterOperatorType == null) {
                    LogUtil.log(LogUtil.LogLevel.Assert, "Null filter operator, position:$position")
                } else {
                    viewModel.onOperatorChanged(filterOperatorType)
                    // Stores the new operator on the adapter and refreshes it, so getView renders
                    // the new choice.
                    adapter.filterOperatorType = filterOperatorType
                    adapter.notifyDataSetChanged()
                }
            }
        })

        // Uses the index in values(), the same order the adapter lists the operators.
        val operatorPosition = FilterOperatorType.values().indexOf(viewModel.filterOperatorType)
        operatorDropdown.setSelection(operatorPosition)
        adapter.notifyDataSetChanged()
    }

    /**
     * Describes the collapsed spinner with the stored operator rather than the item at the given
     * position.
     */
    inner class FilterOperatorAdapter(context: Context, resource: Int, objects: Array<FilterOperatorType>) : ArrayAdapter<FilterOperatorType>(context, resource, objects) {
        var filterOperatorType: FilterOperatorType? = null

        /**
         * Inflates the row layout only when there is no convertView to reuse.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            if (view == null) {
                val inflater = LayoutInflater.from(context)
                view = inflater.inflate(R.layout.row_filter_operator_selected_item_spinner_view, parent, false)
            }
            setStyledText(view)

            return view!!
        }

        private fun setStyledText(parent: View?) {
            val titleTV = parent?.findViewById<TextView>(R.id.filter_multi_select_operator_tv)
            // Requires filterOperatorType to be set before any view is drawn; the bind sets it
            // from the view model.
            val description = itemView.context.getString(R.string.filter_selected_operator_description, filterOperatorType!!.type)
            // Html.fromHtml renders the markup held in the string resource.
            titleTV?.text = Html.fromHtml(description)
        }
    }

}
