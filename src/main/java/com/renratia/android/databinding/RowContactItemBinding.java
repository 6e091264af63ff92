/*
 * Binds a row layout with a LinearLayout root that holds one CheckBox and two TextViews. inflate
 * creates the layout, attaches it to the parent when asked, and passes the root to bind. bind
 * checks the checkbox, the info text and the name text in that order and throws
 * NullPointerException naming the first missing id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowContactItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox contactCheckbox;

    @NonNull
    public final TextView contactInfoTv;

    @NonNull
    public final TextView contactNameTv;

    /**
     * Private, so instances only come from bind after every required view was found.
     */
    private RowContactItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox contactCheckbox,
            @NonNull TextView contactInfoTv, @NonNull TextView contactNameTv) {
        this.rootView = rootView;
        this.contactCheckbox = contactCheckbox;
        this.contactInfoTv = contactInfoTv;
        this.contactNameTv = contactNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached row with no parent, so XML layout params on the root are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowContactItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_contact_item, parent, false);
        // Attaches by hand after a detached inflate. parent must be non-null when this is true,
        // since it is dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowContactItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the error names exactly the view that was absent.
        // For example, it reports contact_info_tv when the checkbox exists but the info text does
        // not.
        int id = R.id.contact_checkbox;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            CheckBox contactCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (contactCheckbox == null) {
                break missingId;
            }

            id = R.id.contact_info_tv;
            TextView contactInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactInfoTv == null) {
                break missingId;
            }

            id = R.id.contact_name_tv;
            TextView contactNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactNameTv == null) {
                break missingId;
            }

            // The root cast runs last, after all children are found, so a root that is not a
            // LinearLayout throws ClassCastException here.
            return new RowContactItemBinding((LinearLayout) rootView, contactCheckbox, contactInfoTv,
                    contactNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
