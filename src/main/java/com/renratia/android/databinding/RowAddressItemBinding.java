/*
 * Holds typed references to the views of one address row so callers skip repeated lookups. Both
 * inflate overloads build the row layout and pass its root to bind, which finds each required
 * child and calls the private constructor. bind also works on a view inflated elsewhere, as long
 * as its root is a LinearLayout that holds both text views.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowAddressItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child view: bind casts the root itself, so this field and getRoot return the same
     * object.
     */
    @NonNull
    public final LinearLayout addressContainer;

    @NonNull
    public final TextView addressPrimaryTv;

    @NonNull
    public final TextView addressSecondaryTv;

    private RowAddressItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addressContainer,
            @NonNull TextView addressPrimaryTv, @NonNull TextView addressSecondaryTv) {
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.addressPrimaryTv = addressPrimaryTv;
        this.addressSecondaryTv = addressSecondaryTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and uses parent only to resolve the root's layout params.
        // Attaching is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.row_address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAddressItemBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than with the missing-view message.
        LinearLayout addressContainer = (LinearLayout) rootView;

        int id = R.id.address_primary_tv;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            TextView addressPrimaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressPrimaryTv == null) {
                break missingId;
            }

            id = R.id.address_secondary_tv;
            TextView addressSecondaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressSecondaryTv == null) {
                break missingId;
            }

            return new RowAddressItemBinding((LinearLayout) rootView, addressContainer, addressPrimaryTv,
                    addressSecondaryTv);
        }
        // A missing primary view reports address_primary_tv. Only when the primary view exists and
        // the secondary one is missing does the message name address_secondary_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
