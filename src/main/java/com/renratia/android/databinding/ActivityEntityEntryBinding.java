/*
 * Binds the activity_entity_entry layout, a LinearLayout root holding a FragmentContainerView with
 * id navigation_fragment_container, to typed fields. The inflate overloads create the tree and
 * delegate to bind. bind verifies the container exists and then builds the instance through the
 * private constructor, the only way to obtain one.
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

public final class ActivityEntityEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final FragmentContainerView navigationFragmentContainer;

  private ActivityEntityEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot,
      @NonNull FragmentContainerView navigationFragmentContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.navigationFragmentContainer = navigationFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entity_entry, parent, false);
    // Attaching is left to this step so the inflated root, not parent, is what gets bound; parent
    // must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntityEntryBinding bind(@NonNull View rootView) {
    // The cast assumes the layout root is a LinearLayout and throws ClassCastException otherwise;
    // activityRoot is the same object as rootView.
    LinearLayout activityRoot = (LinearLayout) rootView;

    int id = R.id.navigation_fragment_container;
    FragmentContainerView navigationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (navigationFragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActivityEntityEntryBinding((LinearLayout) rootView, activityRoot,
        navigationFragmentContainer);
  }
}
