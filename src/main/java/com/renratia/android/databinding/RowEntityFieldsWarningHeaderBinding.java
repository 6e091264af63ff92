/*
 * Binds the row_entity_fields_warning_header layout: a ConstraintLayout root with a header text
 * view and an image. inflate creates the views and passes them to bind, which resolves both
 * children by id and either returns an immutable holder or throws a NullPointerException naming
 * the first missing view. The root is exposed only through getRoot.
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

public final class RowEntityFieldsWarningHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entityFieldsWarningHeaderTv;

  @NonNull
  public final ImageView imageView;

  /**
   * Reached from bind only, with both children already found.
   */
  private RowEntityFieldsWarningHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entityFieldsWarningHeaderTv, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.entityFieldsWarningHeaderTv = entityFieldsWarningHeaderTv;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityFieldsWarningHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static RowEntityFieldsWarningHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attach stays false, so attaching depends only on the
    // flag check below.
    View root = inflater.inflate(R.layout.row_entity_fields_warning_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityFieldsWarningHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The text view is looked up first, then the image. When both are missing, only the text view
    // is named.
    missingId: {
      id = R.id.entity_fields_warning_header_tv;
      TextView entityFieldsWarningHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (entityFieldsWarningHeaderTv == null) {
        break missingId;
      }

      // The same R.id.imageView id is used by the error header, so each binding finds the image
      // only within its own root.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RowEntityFieldsWarningHeaderBinding((ConstraintLayout) rootView,
          entityFieldsWarningHeaderTv, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
