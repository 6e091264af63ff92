/*
 * Binds the view_bottom_loading_indicator layout, a LinearLayout root that doubles as the
 * container and holds a dot progress AnimationView. bind casts the root first, then finds
 * dot_progress_bar by id; the cast root fills rootView and bottomLoadingViewContainer alike.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimationView;

public final class ViewBottomLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout bottomLoadingViewContainer;

  @NonNull
  public final AnimationView dotProgressBar;

  private ViewBottomLoadingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLoadingViewContainer, @NonNull AnimationView dotProgressBar) {
    this.rootView = rootView;
    this.bottomLoadingViewContainer = bottomLoadingViewContainer;
    this.dotProgressBar = dotProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomLoadingIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type throws ClassCastException before
      // dot_progress_bar is even searched for.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.dot_progress_bar;
      AnimationView dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      // With a single lookup, the error path below can only ever report dot_progress_bar.
      return new ViewBottomLoadingIndicatorBinding(rootView_, rootView_, dotProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
