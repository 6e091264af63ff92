/*
 * Binds the row layout R.layout.row_google_drive_file, a ConstraintLayout root holding description
 * and title text views and an icon image. It either inflates the layout or wraps an existing view.
 * Both inflate overloads go through bind, which finds each child by id and returns a binding only
 * if all three are found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowGoogleDriveFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView googleDriveFileDescription;

  @NonNull
  public final ImageView googleDriveFileIcon;

  @NonNull
  public final TextView googleDriveFileTitle;

  private RowGoogleDriveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView googleDriveFileDescription, @NonNull ImageView googleDriveFileIcon,
      @NonNull TextView googleDriveFileTitle) {
    this.rootView = rootView;
    this.googleDriveFileDescription = googleDriveFileDescription;
    this.googleDriveFileIcon = googleDriveFileIcon;
    this.googleDriveFileTitle = googleDriveFileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGoogleDriveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops layout attributes that need a container, so prefer the
    // three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGoogleDriveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_google_drive_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGoogleDriveFileBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its id.
    int id;
    // Lookups run description, icon, then title, and this order decides which id is reported when
    // several are missing. For instance, with both description and title absent, the message names
    // google_drive_file_description.
    missingId: {
      id = R.id.google_drive_file_description;
      TextView googleDriveFileDescription = ViewBindings.findChildViewById(rootView, id);
      if (googleDriveFileDescription == null) {
        break missingId;
      }

      id = R.id.google_drive_file_icon;
      ImageView googleDriveFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleDriveFileIcon == null) {
        break missingId;
      }

      id = R.id.google_drive_file_title;
      TextView googleDriveFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (googleDriveFileTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type surfaces as
      // ClassCastException only after all three children have been found.
      return new RowGoogleDriveFileBinding((ConstraintLayout) rootView, googleDriveFileDescription,
          googleDriveFileIcon, googleDriveFileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
