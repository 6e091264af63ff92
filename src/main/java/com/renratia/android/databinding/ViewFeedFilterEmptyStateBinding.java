/*
 * Binds the view_feed_filter_empty_state layout: a LinearLayout root with three text views. Both
 * inflate overloads reach bind, which confirms each child in turn and throws a
 * NullPointerException carrying the resource name of the first absent view.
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

public final class ViewFeedFilterEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoToSettings;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewFeedFilterEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoToSettings, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvGoToSettings = tvGoToSettings;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedFilterEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: there is no parent, so the root's XML layout params are
    // dropped and no attach happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedFilterEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feed_filter_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedFilterEmptyStateBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave with its ID.
    int id;
    // The three lookups each search all descendants of the root's children, so the text views can
    // sit at any depth below the root.
    missingId: {
      id = R.id.tv_go_to_settings;
      TextView tvGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSettings == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout; another root type throws ClassCastException after
      // all three lookups have passed.
      return new ViewFeedFilterEmptyStateBinding((LinearLayout) rootView, tvGoToSettings,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the int ID into a package:type/entry name, e.g. one ending in
    // id/tv_subtitle, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
