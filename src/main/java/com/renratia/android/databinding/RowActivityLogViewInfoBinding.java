/*
 * Binds the row_activity_log_view_info layout, a LinearLayout root holding a profile image and a
 * text view, to typed fields. inflate creates the row and passes it to bind. bind looks up the
 * image and then the text by id and throws a NullPointerException naming the first one missing.
 * Only a complete match reaches the private constructor, so both fields are always set.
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
import com.renratia.android.ui.views.ProfileImageView;

public final class RowActivityLogViewInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own profile image view. A layout entry of another class at this id fails
   * the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ProfileImageView rowActivityLogViewInfoProfileImage;

  @NonNull
  public final TextView rowActivityLogViewInfoText;

  private RowActivityLogViewInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileImageView rowActivityLogViewInfoProfileImage,
      @NonNull TextView rowActivityLogViewInfoText) {
    this.rootView = rootView;
    this.rowActivityLogViewInfoProfileImage = rowActivityLogViewInfoProfileImage;
    this.rowActivityLogViewInfoText = rowActivityLogViewInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityLogViewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityLogViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the row and not the parent. A supplied parent still
    // sets its layout params.
    View root = inflater.inflate(R.layout.row_activity_log_view_info, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityLogViewInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // A failed lookup leaves id on that view and breaks to the throw. For example, if only the
    // text view is missing, the image lookup passes and the error names
    // row_activity_log_view_info_text.
    missingId: {
      id = R.id.row_activity_log_view_info_profile_image;
      ProfileImageView rowActivityLogViewInfoProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityLogViewInfoProfileImage == null) {
        break missingId;
      }

      id = R.id.row_activity_log_view_info_text;
      TextView rowActivityLogViewInfoText = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityLogViewInfoText == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other type throws a ClassCastException here.
      return new RowActivityLogViewInfoBinding((LinearLayout) rootView,
          rowActivityLogViewInfoProfileImage, rowActivityLogViewInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
