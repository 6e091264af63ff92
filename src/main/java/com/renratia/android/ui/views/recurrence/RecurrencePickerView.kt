/*
 * A compound view with two spinners for a custom recurrence: the interval count and its unit. The
 * init block inflates the layout and gives both spinners empty RecurrenceSpinnerAdapters.
 * configureSpinners then fills them and selects the current values, and the setters keep each
 * spinner's selection and its adapter's selected position in step. Callers learn of choices
 * through the two listener setters.
 */
package com.renratia.android.ui.views.recurrence

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.Spinner

import androidx.constraintlayout.widget.ConstraintLayout

import com.renratia.android.R
import com.renratia.android.ui.views.SimplifiedSpinner
import com.renratia.android.utils.constants.RecurrenceIntervalUnit

class RecurrencePickerView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var intervalSpinner: Spinner
    private var unitSpinner: Spinner
    private var intervalSimplifiedSpinner: SimplifiedSpinner
    private var unitSimplifiedSpinner: SimplifiedSpinner
    private var intervalAdapter: RecurrenceSpinnerAdapter<String>
    private var unitAdapter: RecurrenceSpinnerAdapter<String>

    init {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.view_recurrence_picker, this, true)

        intervalSpinner = contentView.findViewById(R.id.custom_recurrence_interval)
        unitSpinner = contentView.findViewById(R.id.custom_recurrence_unit)

        intervalSimplifiedSpinner = SimplifiedSpinner(intervalSpinner)
        unitSimplifiedSpinner = SimplifiedSpinner(unitSpinner)

        // Both adapters start empty and use the same row layout for the closed spinner and for its
        // dropdown.
        intervalAdapter = RecurrenceSpinnerAdapter(context, R.layout.spinner_item_recurrence, arrayListOf())
        intervalAdapter.setDropDownViewResource(R.layout.spinner_item_recurrence)
        intervalSimplifiedSpinner.setAdapter(intervalAdapter)

        unitAdapter = RecurrenceSpinnerAdapter(context, R.layout.spinner_item_recurrence, arrayListOf())
        unitAdapter.setDropDownViewResource(R.layout.spinner_item_recurrence)
        unitSimplifiedSpinner.setAdapter(unitAdapter)
    }

    /**
     * Fills both lists before selecting, so the indexes refer to the new contents after
     * notifyDataSetChanged. The interval list depends on the unit, and the unit labels depend on
     * the interval.
     */
    fun configureSpinners(selectedInterval: Int, selectedUnit: RecurrenceIntervalUnit) {
        val unitStringsList = RecurrenceIntervalUnit.getUnitStringsList(selectedInterval)

        intervalAdapter.clear()
        intervalAdapter.addAll(selectedUnit.getAllowedIntervalValues())
        intervalAdapter.notifyDataSetChanged()

        unitAdapter.clear()
        unitAdapter.addAll(unitStringsList)
        unitAdapter.notifyDataSetChanged()

        // Treats the interval as 1-based, so an interval of 3 selects position 2.
        setSelectedInterval(selectedInterval - 1)
        val units: Array<RecurrenceIntervalUnit> = RecurrenceIntervalUnit.entries.toTypedArray()
        // Uses the unit's position in RecurrenceIntervalUnit.entries as its spinner index, so the
        // unit strings are expected in that same order.
        setSelectedUnit(units.toList().indexOf(selectedUnit))
    }

    /**
     * Sets the spinner and records the same index on the adapter, so both agree on the selected
     * position.
     */
    fun setSelectedUnit(selectedUnitIndex: Int) {
        unitSimplifiedSpinner.setSelection(selectedUnitIndex)
        unitAdapter.setSelectedItemPosition(selectedUnitIndex)
    }

    fun setSelectedInterval(selectedIntervalIndex: Int) {
        intervalSimplifiedSpinner.setSelection(selectedIntervalIndex)
        intervalAdapter.setSelectedItemPosition(selectedIntervalIndex)
    }

    fun setUnitSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        unitSimplifiedSpinner.onItemSelectedListener = listener
    }

    fun setIntervalSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        intervalSimplifiedSpinner.onItemSelectedListener = listener
    }
}
