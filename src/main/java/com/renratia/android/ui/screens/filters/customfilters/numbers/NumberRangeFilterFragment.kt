/*
 * Edits a numeric range filter through two text fields, one for each bound. The fields are filled
 * from the group model's range model when the screen is built. On update, their text is turned
 * into a new range model through FilterUtil.applyNumberFilters. bind must run before initViews,
 * because initViews uses the lateinit fields that bind assigns.
 */
package com.renratia.android.ui.screens.filters.customfilters.numbers

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.navArgs
import com.renratia.android.R
import com.renratia.android.ui.screens.filters.customfilters.BaseFilterFragment
import com.renratia.android.utils.FilterUtil

class NumberRangeFilterFragment : BaseFilterFragment() {
    private val args: NumberRangeFilterFragmentArgs by navArgs()
    private lateinit var fromET: EditText
    private lateinit var toET: EditText

    override val layoutId: Int = R.layout.fragment_filter_number_range
    /**
     * This stays at 1 even when both fields are empty, so emptiness is reported by
     * hasSelectedItems instead.
     */
    override val selectedItemsCount: Int = 1

    override fun bind(view: View) {
        super.bind(view)

        fromET = view.findViewById(R.id.filter_number_from_et)
        toET = view.findViewById(R.id.filter_number_to_et)
    }

    override fun initializeData() {
        filterGroupModel = args.filterGroupModel
    }

    override fun initViews() {
        super.initViews()

        filterGroupModel.filterNumberRangeModel?.let {
            fromET.setText(it.getFromNumberString())
            toET.setText(it.getToNumberString())
        }

        // Both fields take their input type from the group's type, so the keyboard matches the
        // kind of number being filtered.
        fromET.inputType = filterGroupModel.type.inputType
        toET.inputType = filterGroupModel.type.inputType

        // Moves the cursor to the end of any text that was filled in.
        fromET.setSelection(fromET.text.length)
        toET.setSelection(toET.text.length)
    }

    override fun hasSelectedItems(): Boolean {
        // Returns true when either bound has non-blank text, so a range with only one bound counts
        // as selected.
        return fromET.text.isNullOrBlank().not() || toET.text.isNullOrBlank().not()
    }

    override fun updateFilterGroupModel() {
        // The range model is assigned before super.updateFilterGroupModel(), so the base update
        // runs with the new values.
        filterGroupModel.filterNumberRangeModel = FilterUtil.applyNumberFilters(filterGroupModel.type, fromET.text.toString(), toET.text.toString())
        super.updateFilterGroupModel()
    }
}
