/*
 * Gives typed access to the view_empty_tab layout: a ConstraintLayout root holding two TextViews
 * and an ImageView. Inflation, with or without a parent, feeds the new root into bind. bind
 * verifies each child ID in order and throws, naming the first one missing.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewEmptyTabBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView topDescription;

  private ViewEmptyTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomDescription, @NonNull ImageView icon,
      @NonNull TextView topDescription) {
    this.rootView = rootView;
    this.bottomDescription = bottomDescription;
    this.icon = icon;
    this.topDescription = topDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree; attaching it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters, and addView below does the attaching. A
    // true attachToParent with a null parent is not allowed, since addView is called on it.
    View root = inflater.inflate(R.layout.view_empty_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyTabBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the code breaks here with that ID in id; for example, a missing
    // icon stops the lookup before top_description is tried.
    missingId: {
      id = R.id.bottom_description;
      TextView bottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.top_description;
      TextView topDescription = ViewBindings.findChildViewById(rootView, id);
      if (topDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. All three children were
      // confirmed non-null above.
      return new ViewEmptyTabBinding((ConstraintLayout) rootView, bottomDescription, icon,
          topDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
