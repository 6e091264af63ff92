/*
 * Wraps the view_no_active_filters layout, whose root is a single TextView exposed both by getRoot
 * and as tvNoActiveFilters. inflate builds it, and bind only checks and casts the root.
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

public final class ViewNoActiveFiltersBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNoActiveFilters;

  private ViewNoActiveFiltersBinding(@NonNull TextView rootView,
      @NonNull TextView tvNoActiveFilters) {
    this.rootView = rootView;
    this.tvNoActiveFilters = tvNoActiveFilters;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoActiveFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoActiveFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout parameters here; attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_no_active_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoActiveFiltersBinding bind(@NonNull View rootView) {
    // Needed because no lookup runs. A null root would otherwise pass both casts, since a cast of
    // null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a root that is not a TextView fails here with
    // ClassCastException.
    TextView tvNoActiveFilters = (TextView) rootView;

    return new ViewNoActiveFiltersBinding((TextView) rootView, tvNoActiveFilters);
  }
}
