/*
 * Binds the view_navigation_container_with_toolbar layout, whose root is a LinearLayout, to its
 * one required FragmentContainerView. inflate builds the tree and hands it to bind. bind looks up
 * the container by the same navigation_fragment_container id used by
 * ViewNavigationContainerBinding, and throws a NullPointerException naming that id when it is
 * absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewNavigationContainerWithToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navigationFragmentContainer;

  private ViewNavigationContainerWithToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navigationFragmentContainer) {
    this.rootView = rootView;
    this.navigationFragmentContainer = navigationFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationContainerWithToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationContainerWithToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the inflater only reads layout parameters from
    // parent. The attach is done below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_navigation_container_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationContainerWithToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigation_fragment_container;
      FragmentContainerView navigationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragmentContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new ViewNavigationContainerWithToolbarBinding((LinearLayout) rootView,
          navigationFragmentContainer);
    }
    // Reached only when the lookup returned null. id still holds navigation_fragment_container, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
