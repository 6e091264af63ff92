package com.renratia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.renratia.android.R;

import java.util.HashMap;
import java.util.List;

/**
 * Spinner adapter for default currency
 */
public class CurrencySpinnerAdapter extends ArrayAdapter<String> implements SpinnerAdapter {

    // data
    private HashMap<String, String> mCurrencyUnitToNameMap;


    /*---------------------------------------------------------------------------------------
     * Constructor
     *---------------------------------------------------------------------------------------*/

    /**
     * Constructor
     * @param context                  the context
     * @param resource                 the layout resource
     * @param currencyUnits            ordered list of currency units
     * @param currencyUnitToNameMap    map from currency unit to currency name
     */
    public CurrencySpinnerAdapter(final Context context,
                                  final int resource,
                                  final List<String> currencyUnits,
                                  final HashMap<String, String> currencyUnitToNameMap) {

        super(context, resource, currencyUnits);
        this.mCurrencyUnitToNameMap = currencyUnitToNameMap;

    }

    @Override
    public boolean isEnabled(final int position) {
        return this.mCurrencyUnitToNameMap != null && this.mCurrencyUnitToNameMap.containsKey(getItem(position));
    }

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {

        // Inflate layout if convert view is null
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The layout root is cast to TextView below, so it must be a TextView.
            convertView = inflater.inflate(R.layout.pw_simple_spinner_dropdown_item, parent, false);
        }

        // Get currency unit
        String currencyUnit = getItem(position);

        // Check if map contains currency unit
        if (this.mCurrencyUnitToNameMap != null && this.mCurrencyUnitToNameMap.containsKey(currencyUnit)) {

            // Get currency name
            String currencyName = this.mCurrencyUnitToNameMap.get(currencyUnit);
            ((TextView) convertView).setText(getContext().getString(R.string.value_dialog_dropdown_text, currencyUnit, currencyName));

            // A recycled view may come from a disabled row, so the enabled state is set on every
            // bind.
            convertView.setEnabled(true);
        } else {
            ((TextView) convertView).setText(currencyUnit);
            convertView.setClickable(false);
            convertView.setEnabled(false);
        }

        return convertView;
    }
}
