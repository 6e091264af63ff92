/*
 * Binds the view_collaboration_tab layout, a ConstraintLayout root that holds a badge view and an
 * ImageView. Inflation routes through bind. bind finds both children by id in that order and
 * throws a NullPointerException with the resource name of the first one missing.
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

public final class ViewCollaborationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying the badge id satisfies the lookup.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final ImageView ivHome;

  private ViewCollaborationTabBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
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
  public static ViewCollaborationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollaborationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; attachment happens separately
    // just below when asked for, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_collaboration_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollaborationTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // If badge is missing, iv_home is never looked up and only badge is reported.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a wrong root type shows up as a
      // ClassCastException, not as a missing view.
      return new ViewCollaborationTabBinding((ConstraintLayout) rootView, badge, ivHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
