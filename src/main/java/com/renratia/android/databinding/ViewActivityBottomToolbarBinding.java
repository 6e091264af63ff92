/*
 * Binds a small LinearLayout bar with one required image view, and gives callers the root and that
 * image.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewActivityBottomToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed, since bind throws rather than build a binding without it.
   */
  @NonNull
  public final ImageView activityMentionIconIv;

  private ViewActivityBottomToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityMentionIconIv) {
    this.rootView = rootView;
    this.activityMentionIconIv = activityMentionIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityBottomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and relies on addView for attaching. Passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_activity_bottom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityBottomToolbarBinding bind(@NonNull View rootView) {
    int id = R.id.activity_mention_icon_iv;
    ImageView activityMentionIconIv = ViewBindings.findChildViewById(rootView, id);
    if (activityMentionIconIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing image is reported before a root of the wrong
    // type, which throws ClassCastException here. Only this line reaches the private constructor.
    return new ViewActivityBottomToolbarBinding((LinearLayout) rootView, activityMentionIconIv);
  }
}
