/*
 * Binds the view_blank_state_comments layout, a LinearLayout root holding just an image and a
 * title text. bind checks image, casts the root, then checks title_tv, and stores the root both as
 * the private root behind getRoot and as the public rootView field. A missing child yields a
 * NullPointerException whose message carries that child's resource name.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewBlankStateCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private ViewBlankStateCommentsBinding(@NonNull LinearLayout root, @NonNull ImageView image,
      @NonNull LinearLayout rootView, @NonNull TextView titleTv) {
    this.root = root;
    this.image = image;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBlankStateCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlankStateCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params; attaching is a separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_blank_state_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlankStateCommentsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast before the title lookup, so a non-LinearLayout root fails here with
      // ClassCastException rather than with a missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // root and rootView_ are the same instance.
      return new ViewBlankStateCommentsBinding((LinearLayout) rootView, image, rootView_, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
