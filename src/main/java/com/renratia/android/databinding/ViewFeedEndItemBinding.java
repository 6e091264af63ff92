/*
 * Binds the view_feed_end_item layout, a LinearLayout root holding a CustomRiveAnimationView and a
 * text view. bind finds both children by ID and only then constructs the binding; inflate creates
 * the tree and calls bind.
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

public final class ViewFeedEndItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRiveAnimationView animationView;

  @NonNull
  public final TextView tvSearch;

  private ViewFeedEndItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRiveAnimationView animationView, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since the addView call below
    // dereferences it; the inflater itself is told not to attach.
    View root = inflater.inflate(R.layout.view_feed_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedEndItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave with its ID.
    int id;
    missingId: {
      id = R.id.animation_view;
      // A root that is not a ViewGroup makes every child lookup return null, so such a root fails
      // here with the animation_view ID rather than at the cast below.
      CustomRiveAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ViewFeedEndItemBinding((LinearLayout) rootView, animationView, tvSearch);
    }
    // id holds whatever the last lookup used, e.g. id/tv_search when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
