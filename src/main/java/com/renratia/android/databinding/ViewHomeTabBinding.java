/*
 * Binds the home tab layout, a ConstraintLayout root holding a badge view and a home ImageView.
 * inflate creates the view, optionally adds it to a parent, and passes it to bind. bind resolves
 * both children and fails on the first missing one with its resource name.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for the badge without a cast failure
   * during bind.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final ImageView ivHome;

  private ViewHomeTabBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull ImageView ivHome) {
    this.rootView = rootView;
    this.badge = badge;
    this.ivHome = ivHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the tab view itself. addView attaches it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTabBinding bind(@NonNull View rootView) {
    int id;
    // badge is checked before iv_home, so if both are absent the message names badge.
    missingId: {
      View badge = ViewBindings.findChildViewById(rootView, R.id.badge);
      if (badge == null) {
        id = R.id.badge;
        break missingId;
      }

      ImageView ivHome = ViewBindings.findChildViewById(rootView, R.id.iv_home);
      if (ivHome == null) {
        id = R.id.iv_home;
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout and runs only after both
      // children were found.
      return new ViewHomeTabBinding((ConstraintLayout) rootView, badge, ivHome);
    }
    // Converts the recorded id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
