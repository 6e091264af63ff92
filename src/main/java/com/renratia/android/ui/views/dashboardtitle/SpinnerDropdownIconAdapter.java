/*
 * Array adapter for spinners that lets the superclass build the selected-item view, then passes it
 * through a shared view utility before returning it.
 */
package com.renratia.android.ui.views.dashboardtitle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.renratia.android.utils.ViewUtil;

import java.util.List;

public class SpinnerDropdownIconAdapter<T> extends ArrayAdapter<T> implements SpinnerAdapter {

    public SpinnerDropdownIconAdapter(Context pContext, int pResource, List<T> pObjects) {
        super(pContext, pResource, pObjects);
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        // Handles display of selected spinner item
        View view = super.getView(pPosition, pConvertView, pParent);
        // The utility's return value is what gets shown. Dropdown rows keep ArrayAdapter's default
        // getDropDownView, since that method is not overridden.
        return ViewUtil.INSTANCE.updateSpinnerDropdownIcon(view, pParent.getContext());
    }
}
