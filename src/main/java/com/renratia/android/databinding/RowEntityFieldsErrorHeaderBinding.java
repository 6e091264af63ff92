/*
 * Binds the row_entity_fields_error_header layout: a ConstraintLayout root with a header text view
 * and an image. inflate builds the tree and passes it to bind, which finds the two children by id
 * and returns them in an immutable holder, or throws a NullPointerException naming the first one
 * missing. Unlike the field rows, the root is reachable only through getRoot.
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

public final class RowEntityFieldsErrorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entityFieldsErrorHeaderTv;

  @NonNull
  public final ImageView imageView;

  /**
   * Called only after both child lookups succeed.
   */
  private RowEntityFieldsErrorHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entityFieldsErrorHeaderTv, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.entityFieldsErrorHeaderTv = entityFieldsErrorHeaderTv;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityFieldsErrorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, because the view is added to it.
   */
  @NonNull
  public static RowEntityFieldsErrorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives correct layout params; the view is attached only by the
    // addView below.
    View root = inflater.inflate(R.layout.row_entity_fields_error_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityFieldsErrorHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The text view is checked before the image, so a layout missing both reports
    // entity_fields_error_header_tv.
    missingId: {
      id = R.id.entity_fields_error_header_tv;
      TextView entityFieldsErrorHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (entityFieldsErrorHeaderTv == null) {
        break missingId;
      }

      // This id, R.id.imageView, is also the one the warning header looks up.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RowEntityFieldsErrorHeaderBinding((ConstraintLayout) rootView,
          entityFieldsErrorHeaderTv, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
