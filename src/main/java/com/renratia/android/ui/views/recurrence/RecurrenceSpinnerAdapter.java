/*
 * Array adapter for a spinner. It tints the closed view's background and restyles its dropdown
 * icon, and in the open dropdown it tints only the row at the position given through
 * setSelectedItemPosition.
 */
package com.renratia.android.ui.views.recurrence;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.core.content.ContextCompat;

import com.renratia.android.R;
import com.renratia.android.utils.ViewUtil;

import java.util.List;

public class RecurrenceSpinnerAdapter<T> extends ArrayAdapter<T> implements
        SpinnerAdapter {

    /**
     * Horizontal padding, read once at construction and handed to ViewUtil when the dropdown icon
     * is updated.
     */
    private int mPadding;
    private int mBackgroundColor;

    /**
     * Starts at 0, so the first dropdown row is tinted until the caller reports another selection;
     * nothing in the adapter updates it on its own.
     */
    private int mSelectedItemPosition;


    public RecurrenceSpinnerAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        mPadding = ViewUtil.INSTANCE.getDimensionAttribute(R.dimen.listItemHorizontalPaddingRegular);
        mBackgroundColor = ContextCompat.getColor(getContext(), R.color.grey_4_percent_50);
    }

    public void setSelectedItemPosition(int position) {
        mSelectedItemPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        v.setBackgroundColor(mBackgroundColor);

        return ViewUtil.INSTANCE.updateSpinnerDropdownIcon(v, parent.getContext(), mPadding);    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);

        if (position == mSelectedItemPosition) {
            v.setBackgroundColor(mBackgroundColor);
        } else {
            // Rows are recycled, so non-selected rows must be reset to transparent, or a reused
            // row would keep the tint.
            v.setBackgroundColor(Color.TRANSPARENT);
        }

        return v;
    }
}
