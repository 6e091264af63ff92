/*
 * Binds the row_activity_type_selection layout, a ConstraintLayout root holding an icon, a radio
 * button and a label, to typed fields. Either inflate overload builds the row and passes its root
 * to bind. bind looks up the three children in that order and throws a NullPointerException naming
 * the first missing id. Only a full set reaches the private constructor.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowActivityTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityTypeIv;

  @NonNull
  public final RadioButton activityTypeRb;

  @NonNull
  public final TextView activityTypeTv;

  /**
   * Stores views that bind has already checked for null, so every field is safe to dereference.
   */
  private RowActivityTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityTypeIv, @NonNull RadioButton activityTypeRb,
      @NonNull TextView activityTypeTv) {
    this.rootView = rootView;
    this.activityTypeIv = activityTypeIv;
    this.activityTypeRb = activityTypeRb;
    this.activityTypeTv = activityTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the row itself. A given parent only contributes layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.row_activity_type_selection, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityTypeSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Each lookup sets id first, so a break reports exactly the view that failed. For example, if
    // the radio button is missing, the icon passes, id becomes R.id.activity_type_rb, and the text
    // lookup never runs.
    missingId: {
      id = R.id.activity_type_iv;
      ImageView activityTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeIv == null) {
        break missingId;
      }

      id = R.id.activity_type_rb;
      RadioButton activityTypeRb = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeRb == null) {
        break missingId;
      }

      id = R.id.activity_type_tv;
      TextView activityTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // after all three children were found.
      return new RowActivityTypeSelectionBinding((ConstraintLayout) rootView, activityTypeIv,
          activityTypeRb, activityTypeTv);
    }
    // Converts the failing id into its resource name, so the exception message identifies which of
    // the three children is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
