/*
 * Gives typed access to the view_error_state layout, a LinearLayout root with a title, a
 * description and an image below it. inflate hands the new tree to bind, which checks the three
 * children in a fixed order and throws on the first absent one; only then is the binding built.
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

public final class ViewErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDetailDescriptionTv;

  @NonNull
  public final ImageView emptyDetailIv;

  @NonNull
  public final TextView emptyDetailTitleTv;

  /**
   * Always the same object as rootView, because bind assigns the root here rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout noConnectionLl;

  private ViewErrorStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyDetailDescriptionTv, @NonNull ImageView emptyDetailIv,
      @NonNull TextView emptyDetailTitleTv, @NonNull LinearLayout noConnectionLl) {
    this.rootView = rootView;
    this.emptyDetailDescriptionTv = emptyDetailDescriptionTv;
    this.emptyDetailIv = emptyDetailIv;
    this.emptyDetailTitleTv = emptyDetailTitleTv;
    this.noConnectionLl = noConnectionLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorStateBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave with its ID.
    int id;
    missingId: {
      id = R.id.empty_detail_description_tv;
      TextView emptyDetailDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailDescriptionTv == null) {
        break missingId;
      }

      id = R.id.empty_detail_iv;
      ImageView emptyDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailIv == null) {
        break missingId;
      }

      id = R.id.empty_detail_title_tv;
      TextView emptyDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailTitleTv == null) {
        break missingId;
      }

      // findChildViewById only searches the root's children, so the root's own view cannot be
      // found that way and is taken by casting instead.
      LinearLayout noConnectionLl = (LinearLayout) rootView;

      return new ViewErrorStateBinding((LinearLayout) rootView, emptyDetailDescriptionTv,
          emptyDetailIv, emptyDetailTitleTv, noConnectionLl);
    }
    // For example, if only empty_detail_iv is absent, the description lookup succeeds, the break
    // leaves id on empty_detail_iv, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
