/*
 * Binds the activity_activity_log_details layout: a FrameLayout root holding one required
 * FragmentContainerView. inflate produces the view tree, and bind checks for fragment_container.
 * If it is absent, bind throws NullPointerException with its resource name; otherwise it keeps
 * both the root and the container in final fields.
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

public final class ActivityActivityLogDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view object as rootView, obtained by casting in bind.
   */
  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityActivityLogDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRoot, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the FrameLayout itself, which bind expects. A
    // given parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_activity_log_details, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityLogDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root must be a FrameLayout, or this cast throws ClassCastException before any lookup.
      FrameLayout activityRoot = (FrameLayout) rootView;

      id = R.id.fragment_container;
      // findChildViewById searches below the root, so the container has to be a descendant, not
      // the root itself.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityActivityLogDetailsBinding((FrameLayout) rootView, activityRoot,
          fragmentContainer);
    }
    // With a single lookup, id can only be R.id.fragment_container here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
