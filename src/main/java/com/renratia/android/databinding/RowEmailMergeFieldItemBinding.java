/*
 * Holds direct references to the views of the merge-field row layout: a LinearLayout root plus a
 * field text view and a value text view. Both inflate overloads end in bind, which looks up each
 * child by id and throws as soon as one is absent.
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

public final class RowEmailMergeFieldItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fieldTv;

  /**
   * Same instance as rootView, exposed under the row's own id name.
   */
  @NonNull
  public final LinearLayout mergeFieldsRow;

  @NonNull
  public final TextView valueTv;

  private RowEmailMergeFieldItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fieldTv,
      @NonNull LinearLayout mergeFieldsRow, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.fieldTv = fieldTv;
    this.mergeFieldsRow = mergeFieldsRow;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailMergeFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailMergeFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params only; attaching is
    // done below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.row_email_merge_field_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailMergeFieldItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id, so the single throw below
    // names the first missing view.
    missingId: {
      id = R.id.field_tv;
      TextView fieldTv = ViewBindings.findChildViewById(rootView, id);
      if (fieldTv == null) {
        break missingId;
      }

      // This is the root itself, not a child; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout mergeFieldsRow = (LinearLayout) rootView;

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      return new RowEmailMergeFieldItemBinding((LinearLayout) rootView, fieldTv, mergeFieldsRow,
          valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
