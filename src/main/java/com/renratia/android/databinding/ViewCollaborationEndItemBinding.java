/*
 * Inflates or binds the collaboration end item layout, a LinearLayout holding a Rive animation
 * view and a clear-all-posts text view. The inflate overloads feed the inflated root into bind.
 * bind resolves both children by id and throws a NullPointerException naming the first missing
 * one, so the private constructor only ever receives non-null views.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.CustomRiveAnimationView;

public final class ViewCollaborationEndItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's CustomRiveAnimationView, so the view with this id in the layout must be
   * that class or a subclass, or the assignment in bind throws.
   */
  @NonNull
  public final CustomRiveAnimationView animationView;

  @NonNull
  public final TextView btnClearAllPosts;

  private ViewCollaborationEndItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRiveAnimationView animationView, @NonNull TextView btnClearAllPosts) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnClearAllPosts = btnClearAllPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollaborationEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollaborationEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.view_collaboration_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollaborationEndItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; if it is missing, the message names animation_view even when the other
      // view is also absent.
      id = R.id.animation_view;
      CustomRiveAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_clear_all_posts;
      // Any TextView, including a Button, satisfies this lookup.
      TextView btnClearAllPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAllPosts == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new ViewCollaborationEndItemBinding((LinearLayout) rootView, animationView,
          btnClearAllPosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
