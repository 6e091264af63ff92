/*
 * Pairs two spinners, one for an interval number and one for a time unit, each wrapped in a
 * SimplifiedSpinner and fed by its own RecurrenceSpinnerAdapter. The adapters start empty.
 * configureSpinners fills both for a chosen interval and unit and then selects them, so it must
 * run before the picker offers any choices. Each selection setter updates a spinner and its
 * adapter's selected position together. Callers observe user choices through the two listener
 * setters.
 */
package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratia.android.R;
import com.renratia.android.ui.adapters.RecurrenceSpinnerAdapter;
import com.renratia.android.ui.views.widgets.SimplifiedSpinner;
import com.renratia.android.utils.constants.RecurrenceIntervalUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A view that allows choosing a value for recurrence from interval values and unit values
 * where intervals are linked to units.
 */
public class RecurrencePickerView extends ConstraintLayout {

    @BindView(R.id.custom_recurrence_interval)
    protected Spinner mIntervalSpinner;

    @BindView(R.id.custom_recurrence_unit)
    protected Spinner mUnitSpinner;

    /**
     * Built in init around the bound spinners; adapters, selections and listeners all go through
     * these wrappers.
     */
    private SimplifiedSpinner mUnitSimplifiedSpinner;
    private SimplifiedSpinner mIntervalSimplifiedSpinner;

    private RecurrenceSpinnerAdapter<String> mUnitAdapter;
    private RecurrenceSpinnerAdapter<String> mIntervalAdapter;

    /**
     * Holds every unit in enum declaration order.
     */
    private static final List<RecurrenceIntervalUnit> UNITS = Arrays.asList(RecurrenceIntervalUnit.values());

    public RecurrencePickerView(Context context) {
        super(context);
        init(context);
    }

    public RecurrencePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_recurrence_picker, this, true);
        // Binding must come before the wrappers below, which take the bound spinners.
        ButterKnife.bind(this, v);

        mIntervalSimplifiedSpinner = new SimplifiedSpinner(mIntervalSpinner);
        mUnitSimplifiedSpinner = new SimplifiedSpinner(mUnitSpinner);

        initializeSpinners();
    }

    private void initializeSpinners() {
        // Initialize the interval spinner adapter
        mIntervalAdapter = new RecurrenceSpinnerAdapter<>(getContext(), R.layout.spinner_item_recurrence, new ArrayList<String>());

        mIntervalAdapter.setDropDownViewResource(R.layout.spinner_item_recurrence);
        mIntervalSimplifiedSpinner.setAdapter(mIntervalAdapter);

        // Initialize the unit spinner adapter
        mUnitAdapter = new RecurrenceSpinnerAdapter<>(getContext(), R.layout.spinner_item_recurrence, new ArrayList<String>());

        mUnitAdapter.setDropDownViewResource(R.layout.spinner_item_recurrence);
        mUnitSimplifiedSpinner.setAdapter(mUnitAdapter);
    }

    /**
     * Interval choices come from the selected unit, while unit labels come from the interval
     * value, which keeps the two lists linked. Clearing before adding replaces the previous
     * choices instead of appending to them.
     */
    public void configureSpinners(int selectedIntervalValue, RecurrenceIntervalUnit selectedUnit) {
        List<String> unitStrings = RecurrenceIntervalUnit.getUnitStringsList(selectedIntervalValue);

        mIntervalAdapter.clear();
        mIntervalAdapter.addAll(selectedUnit.getAllowedIntervalValues());
        mIntervalAdapter.notifyDataSetChanged();

        mUnitAdapter.clear();
        mUnitAdapter.addAll(unitStrings);
        mUnitAdapter.notifyDataSetChanged();

        // The interval position is the value minus one, so value 3 selects position 2. Position p
        // must therefore hold the value p + 1.
        setSelectedInterval(selectedIntervalValue - 1);

        // The unit position follows enum declaration order, so the unit strings must list units in
        // that same order.
        int unitIndex = Arrays.asList(RecurrenceIntervalUnit.values()).indexOf(selectedUnit);
        setSelectedUnit(unitIndex);
    }

    /**
     * Sets the spinner and the adapter's selected item position together so the two stay in step.
     */
    public void setSelectedUnit(int position) {
        mUnitSimplifiedSpinner.setSelection(position);
        mUnitAdapter.setSelectedItemPosition(position);
    }

    public void setSelectedInterval(int position) {
        mIntervalSimplifiedSpinner.setSelection(position);
        mIntervalAdapter.setSelectedItemPosition(position);
    }

    /**
     * The listener receives the spinner position. After configureSpinners, that position maps back
     * to a unit by declaration order.
     */
    public void setUnitSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        mUnitSimplifiedSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * After configureSpinners, position p here stands for an interval value of p + 1.
     */
    public void setIntervalSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        mIntervalSimplifiedSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }
}
