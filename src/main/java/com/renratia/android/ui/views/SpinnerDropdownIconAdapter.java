package com.renratia.android.ui.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renratia.android.utils.ViewUtil;

import java.util.List;

/**
 * Provide a simple implementation of {@link ArrayAdapter} for a Spinner whose
 * item views get the dropdown icon applied via ViewUtil.updateSpinnerDropdownIcon.
 * <p>
 * For usage see {@link #SpinnerDropdownIconAdapter(Context, int, List)}
 */
public class SpinnerDropdownIconAdapter<T> extends ArrayAdapter<T> implements SpinnerAdapter {
    public SpinnerDropdownIconAdapter(@NonNull Context context, int resource, @NonNull List<T>
            objects) {
        super(context, resource, objects);
    }

    /**
     * Only the closed spinner's view gets the icon. getDropDownView is not overridden, so the
     * dropdown rows keep ArrayAdapter's views.
     */
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        // The Spinner receives whatever view updateSpinnerDropdownIcon returns.
        return ViewUtil.INSTANCE.updateSpinnerDropdownIcon(view, parent.getContext());
    }
}
