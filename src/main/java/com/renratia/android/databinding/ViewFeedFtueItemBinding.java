/*
 * Binds the feed first-time-user item layout, a FrameLayout root holding a background ImageView
 * and a foreground LinearLayout. Both inflate overloads create the view and pass it to bind, and
 * callers with an existing view call bind directly. bind looks up each child and fails fast with
 * the resource name of the first one missing.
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

public final class ViewFeedFtueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout foreground;

  private ViewFeedFtueItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull LinearLayout foreground) {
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
  public static ViewFeedFtueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedFtueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and root stays the
    // inflated view. Attaching is done separately by addView, which means attachToParent true also
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_feed_ftue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedFtueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }

      LinearLayout foreground = ViewBindings.findChildViewById(rootView, R.id.foreground);
      if (foreground == null) {
        id = R.id.foreground;
        break missingId;
      }

      // The cast requires the layout's top-level view to be a FrameLayout; any other root type
      // throws ClassCastException after both children were found.
      return new ViewFeedFtueItemBinding((FrameLayout) rootView, background, foreground);
    }
    // Reached only through break: id holds the first missing child and is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
