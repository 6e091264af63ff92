/*
 * Binds the activity type picker row, exposing its root LinearLayout, a Spinner and a
 * ProfileImageView. Callers either inflate the layout through one of the inflate overloads or wrap
 * an existing view with bind. Every path ends in bind, which requires both children and fails fast
 * when either id is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

/**
 * View binding for row_custom_activity_type_picker.xml
 */
public final class RowCustomActivityTypePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner rowActivityLogTypePickerSpinner;

  @NonNull
  public final ProfileImageView rowActivityLogViewInfoProfileImage;

  private RowCustomActivityTypePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner rowActivityLogTypePickerSpinner,
      @NonNull ProfileImageView rowActivityLogViewInfoProfileImage) {
    this.rootView = rootView;
    this.rowActivityLogTypePickerSpinner = rowActivityLogTypePickerSpinner;
    this.rowActivityLogViewInfoProfileImage = rowActivityLogViewInfoProfileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomActivityTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomActivityTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens in the addView step, which runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_custom_activity_type_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomActivityTypePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Spinner is looked up first, so when both children are missing the exception names this
      // id and the profile image is never searched for.
      id = R.id.row_activity_log_type_picker_spinner;
      Spinner rowActivityLogTypePickerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityLogTypePickerSpinner == null) {
        break missingId;
      }

      id = R.id.row_activity_log_view_info_profile_image;
      ProfileImageView rowActivityLogViewInfoProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityLogViewInfoProfileImage == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails with
      // ClassCastException here.
      return new RowCustomActivityTypePickerBinding((LinearLayout) rootView,
          rowActivityLogTypePickerSpinner, rowActivityLogViewInfoProfileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
