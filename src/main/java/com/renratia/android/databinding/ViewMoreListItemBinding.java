/*
 * Binds a list item built on a LinearLayout root, with an icon, a title, two divider views and an
 * included badge layout. bind looks up each child by id and wraps the badge view in its own
 * ViewNotificationsBadgeBinding, so callers reach the badge through that nested binding. A missing
 * id throws a NullPointerException naming it; the inflate overloads only create a root and
 * delegate to bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

/**
 * A view binding class for the view_more_list_item.xml file.
 */
public final class ViewMoreListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any widget at this id satisfies the lookup.
     */
    public final View bottomDivider;

    public final ImageView ivIcon;

    /**
     * Same object as rootView; bind casts the root to LinearLayout for both fields.
     */
    public final LinearLayout navOverflowRoot;

    public final View topDivider;

    public final TextView tvTitle;

    /**
     * Nested binding for the included badge layout rather than a raw view.
     */
    public final ViewNotificationsBadgeBinding tvUnreadMessagesCount;

    private ViewMoreListItemBinding(LinearLayout rootView, View bottomDivider, ImageView ivIcon,
                                    LinearLayout navOverflowRoot, View topDivider, TextView tvTitle,
                                    ViewNotificationsBadgeBinding tvUnreadMessagesCount) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.ivIcon = ivIcon;
        this.navOverflowRoot = navOverflowRoot;
        this.topDivider = topDivider;
        this.tvTitle = tvTitle;
        this.tvUnreadMessagesCount = tvUnreadMessagesCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the root is added below only when attachToParent is true, which
     * requires a non-null parent.
     */
    @NonNull
    public static ViewMoreListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_more_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static ViewMoreListItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw below names the first missing view.
        int id;
        missingId: {
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root itself, so no lookup or null check; a root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout navOverflowRoot = (LinearLayout) rootView;

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unread_messages_count;
            // Found as a plain View, then passed to the badge binding's bind, which casts it to
            // TextView; a wrong type there throws ClassCastException rather than the missing-id
            // NullPointerException.
            View tvUnreadMessagesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadMessagesCount == null) {
                break missingId;
            }
            ViewNotificationsBadgeBinding binding_tvUnreadMessagesCount = ViewNotificationsBadgeBinding.bind(tvUnreadMessagesCount);

            return new ViewMoreListItemBinding((LinearLayout) rootView, bottomDivider, ivIcon,
                    navOverflowRoot, topDivider, tvTitle, binding_tvUnreadMessagesCount);
        }
        // Only reached after a break; the message carries the resource name of the last id tried.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
