/*
 * Turns the activity_suggested_contacts layout into typed references. Inflate builds the tree and
 * bind checks that the one fragment container child exists under the LinearLayout root, then keeps
 * both for callers that host a fragment there.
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

public final class ActivitySuggestedContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivitySuggestedContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind needs, while parent
    // still supplies layout params. Attaching happens by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_suggested_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestedContactsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before the
      // container lookup.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivitySuggestedContactsBinding((LinearLayout) rootView, activityRoot,
          fragmentContainer);
    }
    // With no fragment_container present, the message ends in a full name such as
    // "package:id/fragment_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
