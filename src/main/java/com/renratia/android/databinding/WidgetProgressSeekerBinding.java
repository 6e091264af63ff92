/*
 * Gives typed access to the three child views of the widget_progress_seeker layout: a linear
 * progress indicator and two text views. Both inflate overloads inflate the layout and hand its
 * root to bind, which looks each child up by id in a fixed order. It builds the binding only when
 * all three are found; otherwise it throws an exception naming the first id it could not find.
 * getRoot returns the root view, which must be a ConstraintLayout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renratia.android.R;

public final class WidgetProgressSeekerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearProgressIndicator progressSeeker;

    @NonNull
    public final TextView progressTv;

    @NonNull
    public final TextView timeRemainingTv;

    private WidgetProgressSeekerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearProgressIndicator progressSeeker, @NonNull TextView progressTv,
            @NonNull TextView timeRemainingTv) {
        this.rootView = rootView;
        this.progressSeeker = progressSeeker;
        this.progressTv = progressTv;
        this.timeRemainingTv = timeRemainingTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetProgressSeekerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetProgressSeekerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent always false makes the inflater return the layout's own
        // root rather than the parent, which bind needs; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.widget_progress_seeker, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetProgressSeekerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, and id always
        // holds the last id tried, so the message names the exact view that was absent.
        missingId: {
            id = R.id.progress_seeker;
            LinearProgressIndicator progressSeeker = ViewBindings.findChildViewById(rootView, id);
            if (progressSeeker == null) {
                break missingId;
            }

            id = R.id.progress_tv;
            TextView progressTv = ViewBindings.findChildViewById(rootView, id);
            if (progressTv == null) {
                break missingId;
            }

            id = R.id.time_remaining_tv;
            TextView timeRemainingTv = ViewBindings.findChildViewById(rootView, id);
            if (timeRemainingTv == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws a ClassCastException
            // even when all three children exist.
            return new WidgetProgressSeekerBinding((ConstraintLayout) rootView, progressSeeker,
                    progressTv, timeRemainingTv);
        }
        // getResourceName turns the numeric id into its full resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
