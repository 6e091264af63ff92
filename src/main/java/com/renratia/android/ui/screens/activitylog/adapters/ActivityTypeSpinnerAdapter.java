/*
 * Adapts a list of activity type names to a spinner. The closed spinner uses the stock
 * ArrayAdapter row, optionally restyled with a custom dropdown icon. Each dropdown row is inflated
 * from a custom layout that shows the name, an icon taken from the same position, and a radio
 * button checked only at the stored selected index. The adapter never changes that index itself,
 * so callers update it through setSelectedIndex.
 */
package com.renratia.android.ui.screens.activitylog.adapters;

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
import com.renratia.android.utils.ViewUtil;

import java.util.List;

public class ActivityTypeSpinnerAdapter extends ArrayAdapter<String> implements SpinnerAdapter
{
    //region Properties
    private List<Integer> mIconResources;

    private int mSelectedIndex;

    private boolean mUseCustomDropdownIcon;
    //endregion

    //region Constructors
    public ActivityTypeSpinnerAdapter(Context context, int resource, List<String> objects, List<Integer> iconResources, int selectedIndex)
    {
        super(context, resource, objects);

        mIconResources = iconResources;
        mSelectedIndex = selectedIndex;
    }
    //endregion

    //region Getters and Setters
    public void setUseCustomDropdownIcon(boolean useCustomDropdownIcon)
    {
        mUseCustomDropdownIcon = useCustomDropdownIcon;
    }
    //endregion

    //region ArrayAdapter Methods
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getView(position, convertView, parent);

        if (mUseCustomDropdownIcon)
        {
            ViewUtil.INSTANCE.updateSpinnerDropdownIcon(view, parent.getContext());
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as is, and only a null convertView is inflated; attachToRoot is
        // false so the parent list attaches the row itself.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_custom_activity_type_picker_item, parent, false);
        }

        String activityType = getItem(position);

        TextView nameTextView = (TextView) convertView.findViewById(R.id.custom_activity_type_selector_name_tv);
        nameTextView.setFocusable(false);
        nameTextView.setText(activityType);

        ImageView iconImageView = (ImageView) convertView.findViewById(R.id.custom_activity_type_selector_icon_iv);
        // Icons are matched to names by position, so the icon list must be at least as long as the
        // name list or this throws IndexOutOfBoundsException.
        iconImageView.setImageResource(mIconResources.get(position));

        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.custom_activity_type_selector_radio_button);
        // Making the radio button non-focusable and non-clickable lets taps reach the dropdown
        // row, which selects the item instead of toggling the button.
        radioButton.setFocusable(false);
        radioButton.setClickable(false);
        radioButton.setChecked(position == mSelectedIndex);

        return convertView;
    }
    //endregion

    //region Instance Methods
    public void setSelectedIndex(int selectedIndex)
    {
        mSelectedIndex = selectedIndex;
    }
    //endregion
}
