/*
 * Wraps the view_navigation_tabs layout and keeps only its ConstraintLayout root, with no child
 * fields. So bind performs no lookups and cannot report a missing view. inflate builds the tree
 * and passes its root to bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class ViewNavigationTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewNavigationTabsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_navigation_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationTabsBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would be stored and
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNavigationTabsBinding((ConstraintLayout) rootView);
  }
}
