/*
 * Wraps a layout whose root is a single TextView: bind casts the given view and stores it twice,
 * as rootView and as tvNotificationCount, so both fields refer to one object. With no child
 * lookups, binding fails only on a null root or one that is not a TextView.
 * ViewMoreListItemBinding uses bind to wrap its included badge.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

/**
 * A view binding class for the view_notifications_badge.xml file.
 */
public final class ViewNotificationsBadgeBinding implements ViewBinding {
    private final TextView rootView;

    /**
     * The same object as rootView, under the name that callers such as ViewMoreListItemBinding
     * read.
     */
    public final TextView tvNotificationCount;

    private ViewNotificationsBadgeBinding(TextView rootView, TextView tvNotificationCount) {
        this.rootView = rootView;
        this.tvNotificationCount = tvNotificationCount;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNotificationsBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotificationsBadgeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflated with attach false; the root is added to parent only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_notifications_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static ViewNotificationsBadgeBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the casts below and end up stored in both
        // fields; this throws with the message "rootView" instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvNotificationCount = (TextView) rootView;
        return new ViewNotificationsBadgeBinding((TextView) rootView, tvNotificationCount);
    }
}
