/*
 * Spinner adapter over activity type names. The closed spinner uses the standard ArrayAdapter row,
 * optionally restyled with a custom dropdown arrow. Each open dropdown row is inflated from a
 * custom layout showing the name, an icon taken from a parallel list, and a radio button checked
 * only at the stored selected index. That index is kept apart from the spinner's own selection, so
 * callers must update it through setSelectedIndex for the radio buttons to follow.
 */
package com.renratia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.renratia.android.R;
import com.renratia.android.utils.PWViewUtil;

import java.util.List;

/**
 * Spinner adapter for picking activity types
 */
public class ActivityTypeSpinnerAdapter extends ArrayAdapter<String> implements
                                                                     SpinnerAdapter {

    /**
     * Parallel to the names list: the icon for position i is read at index i, so it needs at least
     * as many entries as there are names, otherwise get throws IndexOutOfBoundsException.
     */
    private List<Integer> mIconResources;
    /**
     * Not range-checked; a value outside the list simply leaves every radio button unchecked.
     */
    private int mSelectedIndex;
    /**
     * False until the setter is called, so by default the closed spinner keeps the stock row
     * appearance.
     */
    private boolean mUseCustomDropdownIcon;

    public ActivityTypeSpinnerAdapter(final Context context, final int resource, final List<String> activityTypeNames, final List<Integer> iconResources, final int selectedIndex) {
        super(context, resource, activityTypeNames);
        mIconResources = iconResources;
        mSelectedIndex = selectedIndex;
    }

    public void setUseCustomDropdownIcon(boolean useCustomDropdownIcon) {
        mUseCustomDropdownIcon = useCustomDropdownIcon;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if(mUseCustomDropdownIcon) {
            // Runs on every call because the base adapter may hand back a recycled view.
            PWViewUtil.updateSpinnerDropdownIcon(view, parent.getContext());
        }
        return view;
    }

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {

        // Inflate layout if view is null
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_custom_activity_type_picker_item, parent, false);
        }

        // Set name
        String name = getItem(position);
        TextView nameTV = (TextView) convertView.findViewById(R.id.custom_activity_type_selector_name_tv);
        // Neither child takes focus or clicks, so taps fall through to the dropdown row and the
        // spinner handles the selection.
        nameTV.setFocusable(false);
        nameTV.setText(name);

        // Set icon
        ImageView iconIV = (ImageView) convertView.findViewById(R.id.custom_activity_type_selector_icon_iv);
        iconIV.setImageResource(mIconResources.get(position));

        // Setup radio button
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.custom_activity_type_selector_radio_button);
        radioButton.setFocusable(false);
        radioButton.setClickable(false);
        // Set on every bind so a recycled row drops a stale check; with selectedIndex 2 only row 2
        // shows as checked.
        radioButton.setChecked(position == mSelectedIndex);

        return convertView;
    }

    /**
     * Set the selected index of the adapter
     * @param selectedIndex    selected index integer value
     */
    public void setSelectedIndex(int selectedIndex) {
        // No notifyDataSetChanged here, so the change shows the next time dropdown rows are built.
        mSelectedIndex = selectedIndex;
    }

}
