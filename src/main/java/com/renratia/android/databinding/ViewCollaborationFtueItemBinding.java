/*
 * Inflates or binds the collaboration ftue item layout, a FrameLayout with a background image and
 * a foreground LinearLayout. Both inflate overloads end in bind. bind checks the two ids in order,
 * builds the binding when both resolve, and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewCollaborationFtueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Here the foreground id must be a LinearLayout, while the collaboration item A layout binds the
   * same id as a ConstraintLayout. Each binding casts only within its own tree.
   */
  @NonNull
  public final LinearLayout foreground;

  private ViewCollaborationFtueItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout foreground) {
    this.rootView = rootView;
    this.background = background;
    this.foreground = foreground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollaborationFtueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollaborationFtueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with the parent used only for layout params; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_collaboration_ftue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollaborationFtueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background lookup comes first, so its absence is the one reported if both children are
      // missing.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.foreground;
      LinearLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewCollaborationFtueItemBinding((FrameLayout) rootView, background, foreground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
