/*
 * Binds the view_blank_state layout: a LinearLayout root with an action MaterialButton, a title, a
 * description and an image. inflate builds the view tree and delegates to bind, which finds each
 * child by id and throws with the name of the first id not found. The root appears twice in the
 * holder, as the private root returned by getRoot and as the public rootView field, both the same
 * LinearLayout instance.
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

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ViewBlankStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView image;

  /**
   * Same object as root; bind fills it from the cast root view, not from an id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private ViewBlankStateBinding(@NonNull LinearLayout root, @NonNull MaterialButton actionBtn,
      @NonNull TextView descriptionTv, @NonNull ImageView image, @NonNull LinearLayout rootView,
      @NonNull TextView titleTv) {
    this.root = root;
    this.actionBtn = actionBtn;
    this.descriptionTv = descriptionTv;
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
  public static ViewBlankStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlankStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_blank_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlankStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.action_btn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before title_tv is checked, even if title_tv is also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Passes the root twice, once for getRoot and once for the public rootView field.
      return new ViewBlankStateBinding((LinearLayout) rootView, actionBtn, descriptionTv, image,
          rootView_, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
