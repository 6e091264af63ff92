/*
 * Binds the activity_email_composer layout, whose root is a LinearLayout holding a FrameLayout
 * with id fragment_container, into an object with typed references to both. Each inflate overload
 * builds the view tree and passes its root to bind. bind finds the required child, throws
 * NullPointerException naming the id when it is absent, and stores the views in final fields. bind
 * can also be called on a tree inflated elsewhere.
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

public final class ActivityEmailComposerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityEmailComposerBinding(@NonNull LinearLayout rootView,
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
  public static ActivityEmailComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of parent, which bind
    // needs; parent only lends layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_email_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailComposerBinding bind(@NonNull View rootView) {
    LinearLayout activityRoot = (LinearLayout) rootView;

    int id = R.id.fragment_container;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActivityEmailComposerBinding((LinearLayout) rootView, activityRoot,
        fragmentContainer);
  }
}
