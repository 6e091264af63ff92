/*
 * Binds the view_bottom_navigation layout, whose single top view is a NavigationTabLayoutView.
 * There are no child lookups: bind casts the root and stores it both as the private root and as
 * the public navigationTabsLayout, so the two always refer to the same view.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;
import com.renratia.android.ui.views.NavigationTabLayoutView;

public final class ViewBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final NavigationTabLayoutView rootView;

  @NonNull
  public final NavigationTabLayoutView navigationTabsLayout;

  private ViewBottomNavigationBinding(@NonNull NavigationTabLayoutView rootView,
      @NonNull NavigationTabLayoutView navigationTabsLayout) {
    this.rootView = rootView;
    this.navigationTabsLayout = navigationTabsLayout;
  }

  @Override
  @NonNull
  public NavigationTabLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException labelled rootView,
    // since no id lookup exists to report one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    NavigationTabLayoutView navigationTabsLayout = (NavigationTabLayoutView) rootView;

    return new ViewBottomNavigationBinding((NavigationTabLayoutView) rootView,
        navigationTabsLayout);
  }
}
