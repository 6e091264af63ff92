/*
 * Gives typed access to the view_entity_pill layout: a LinearLayout root holding an AvatarView and
 * a TextView. Both inflate overloads hand the new root to bind. bind looks up the two children and
 * either builds the binding or throws, naming the first missing ID.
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
import com.renratia.android.ui.views.AvatarView;

public final class ViewEntityPillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView tvEntityName;

  private ViewEntityPillBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull TextView tvEntityName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvEntityName = tvEntityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntityPillBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the pill with no parent, so it is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntityPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout parameters. Attaching is done by addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_entity_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntityPillBinding bind(@NonNull View rootView) {
    int id;
    // If avatar_view is missing, the block breaks before tv_entity_name is tried, and id still
    // names avatar_view for the message.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_entity_name;
      TextView tvEntityName = ViewBindings.findChildViewById(rootView, id);
      if (tvEntityName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewEntityPillBinding((LinearLayout) rootView, avatarView, tvEntityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
