/*
 * Binds the activity_entity_list layout, whose FrameLayout root contains a FragmentContainerView
 * with id entity_list_fragment_container, to an object with typed references to the two. Callers
 * either inflate through the static overloads, which forward to bind, or call bind on an existing
 * root. In both cases a missing container makes bind throw instead of returning.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityEntityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final FragmentContainerView entityListFragmentContainer;

  private ActivityEntityListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRoot,
      @NonNull FragmentContainerView entityListFragmentContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.entityListFragmentContainer = entityListFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the root is never attached and has no parent to supply
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntityListBinding bind(@NonNull View rootView) {
    // Unlike the child, the root is not looked up by id; it is cast, so a root of another type
    // throws ClassCastException.
    FrameLayout activityRoot = (FrameLayout) rootView;

    int id = R.id.entity_list_fragment_container;
    FragmentContainerView entityListFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (entityListFragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActivityEntityListBinding((FrameLayout) rootView, activityRoot,
        entityListFragmentContainer);
  }
}
