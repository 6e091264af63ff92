/*
 * Binds the view_toolbar_menu_item layout, a single TextView. bind does no ID lookup; it casts the
 * root and keeps it as both rootView and toolbarMenuItemTv. Inflating goes through bind like the
 * other bindings.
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

public final class ViewToolbarMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarMenuItemTv;

  private ViewToolbarMenuItemBinding(@NonNull TextView rootView,
      @NonNull TextView toolbarMenuItemTv) {
    this.rootView = rootView;
    this.toolbarMenuItemTv = toolbarMenuItemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is attached by hand.
    View root = inflater.inflate(R.layout.view_toolbar_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarMenuItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with NullPointerException("rootView") before the cast; any
    // non-TextView root fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView toolbarMenuItemTv = (TextView) rootView;

    // Both fields receive the identical TextView, so the two getters for this binding return the
    // same view.
    return new ViewToolbarMenuItemBinding(toolbarMenuItemTv, toolbarMenuItemTv);
  }
}
