/*
 * Shows a numeric from/to filter as two text fields, filled from the group's stored range and
 * given the group type's input type. Every edit in either field calls onFilterSelectionChanged.
 * updateFilterGroupModel sends both raw strings through FilterUtil.applyNumberFilters and stores
 * the result back on the shared filterGroupModel. newInstance passes that model in as Gson JSON.
 */
package com.renratia.android.ui.screens.filters.fragments

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.watcher.SimpleTextWatcher

class FilterNumberRangeFragment : BaseFilterFragment() {

    private lateinit var fromET: EditText
    private lateinit var toET: EditText

    /**
     * Fixed at 1 whatever the fields hold; emptiness is reported by hasSelectedItems instead.
     */
    override fun getSelectedItemsCount() = 1

    override val layoutId = R.layout.fragment_filter_number_range

    override fun bind(view: View) {
        fromET = view.findViewById(R.id.filter_number_from_et)
        toET = view.findViewById(R.id.filter_number_to_et)
    }

    override fun initViews() {
        filterGroupModel?.filterNumberRangeModel?.let {
            fromET.setText(it.fromNumberString)
            toET.setText(it.toNumberString)
        }

        filterGroupModel?.type?.inputType?.let {
            fromET.inputType = it
        }

        filterGroupModel?.type?.inputType?.let {
            toET.inputType = it
        }

        // Puts the cursor after any restored text.
        fromET.setSelection(fromET.text.length)
        toET.setSelection(toET.text.length)

        // Attached only after the stored values are set, so restoring them does not call
        // onFilterSelectionChanged.
        val textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                onFilterSelectionChanged()
            }
        }
        fromET.addTextChangedListener(textWatcher)
        toET.addTextChangedListener(textWatcher)
    }

    /**
     * Text that is only whitespace counts as empty, so "  " and "" both give false when the other
     * field is also empty.
     */
    override fun hasSelectedItems(): Boolean =
            !fromET.text.isNullOrBlank() || !toET.text.isNullOrBlank()

    override fun updateFilterGroupModel(): FilterGroupModel? {
        // Empty fields are passed as "", so FilterUtil receives the raw strings as typed.
        val model = FilterUtil.applyNumberFilters(
                filterGroupModel?.type,
                fromET.text.toString(),
                toET.text.toString()
        )
        filterGroupModel?.filterNumberRangeModel = model

        // Null when no group model was set, since every assignment above is null-safe.
        return filterGroupModel
    }

    override fun clearSelectedItems() {
        super.clearSelectedItems()
        // setText("") fires the watcher once per field, so each clear also calls
        // onFilterSelectionChanged.
        fromET.setText("")
        toET.setText("")
    }

    companion object {
        @JvmStatic
        fun newInstance(filterGroupModel: FilterGroupModel): FilterNumberRangeFragment {
            val fragment = FilterNumberRangeFragment()
            val args = Bundle()
            // The model travels as a JSON string under the key "filterGroupModel" in the fragment
            // arguments.
            args.putString("filterGroupModel", Gson().toJson(filterGroupModel))
            fragment.arguments = args
            return fragment
        }
    }
}
