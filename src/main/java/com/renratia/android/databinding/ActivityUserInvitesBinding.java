/*
 * Turns the activity_user_invites layout into typed references. Inflate builds the tree and bind
 * requires the navigation fragment container under the FrameLayout root. It keeps the root and
 * container, or it throws with the missing view's resource name.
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

public final class ActivityUserInvitesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final FragmentContainerView navigationFragmentContainer;

  private ActivityUserInvitesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRoot,
      @NonNull FragmentContainerView navigationFragmentContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.navigationFragmentContainer = navigationFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, and bind needs
    // that root. The view is added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_invites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInvitesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast precedes the lookup, so a root of another type throws ClassCastException first.
      FrameLayout activityRoot = (FrameLayout) rootView;

      id = R.id.navigation_fragment_container;
      FragmentContainerView navigationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragmentContainer == null) {
        break missingId;
      }

      return new ActivityUserInvitesBinding((FrameLayout) rootView, activityRoot,
          navigationFragmentContainer);
    }
    // A missing container yields a message ending in a name such as
    // "package:id/navigation_fragment_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
