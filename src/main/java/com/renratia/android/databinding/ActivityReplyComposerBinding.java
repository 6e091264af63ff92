/*
 * Connects the activity_reply_composer layout to typed fields: inflate builds the tree, and bind
 * finds one FrameLayout fragment container under a LinearLayout root, keeping both in an immutable
 * holder. Without that container, bind throws.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityReplyComposerBinding implements ViewBinding {
  /**
   * Same LinearLayout as activityRoot, from the one cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityReplyComposerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull FrameLayout fragmentContainer) {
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
  public static ActivityReplyComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach false during inflation keeps the parent's layout parameters; the manual addView runs
   * only on request and needs a non-null parent.
   */
  @NonNull
  public static ActivityReplyComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reply_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyComposerBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before the container lookup.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.fragment_container;
      // The container is typed as a plain FrameLayout, so a different class at fragment_container
      // throws ClassCastException when the result is assigned.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityReplyComposerBinding((LinearLayout) rootView, activityRoot,
          fragmentContainer);
    }
    // Only fragment_container can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
