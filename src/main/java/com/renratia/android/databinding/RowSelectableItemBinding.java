/*
 * Wraps row_selectable_item, a LinearLayout row with a check mark image, a divider, a name label
 * and a radio button, in a holder with one final reference per view. inflate builds the view tree
 * and hands it to bind, which looks up the four children in a fixed order. It stops at the first
 * absent child and throws NullPointerException with that view's resource name.
 * selectableItemRowRoot and getRoot return the same LinearLayout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowSelectableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckMark;

  @NonNull
  public final View selectableItemRowDivider;

  @NonNull
  public final TextView selectableItemRowName;

  @NonNull
  public final RadioButton selectableItemRowRadioBtn;

  @NonNull
  public final LinearLayout selectableItemRowRoot;

  private RowSelectableItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckMark,
      @NonNull View selectableItemRowDivider, @NonNull TextView selectableItemRowName,
      @NonNull RadioButton selectableItemRowRadioBtn, @NonNull LinearLayout selectableItemRowRoot) {
    this.rootView = rootView;
    this.ivCheckMark = ivCheckMark;
    this.selectableItemRowDivider = selectableItemRowDivider;
    this.selectableItemRowName = selectableItemRowName;
    this.selectableItemRowRadioBtn = selectableItemRowRadioBtn;
    this.selectableItemRowRoot = selectableItemRowRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params, and attaching happens on the next lines, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectableItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the id that
    // failed, so one throw after the block serves all four views.
    missingId: {
      id = R.id.iv_check_mark;
      ImageView ivCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.selectable_item_row_divider;
      View selectableItemRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectableItemRowDivider == null) {
        break missingId;
      }

      id = R.id.selectable_item_row_name;
      TextView selectableItemRowName = ViewBindings.findChildViewById(rootView, id);
      if (selectableItemRowName == null) {
        break missingId;
      }

      id = R.id.selectable_item_row_radio_btn;
      RadioButton selectableItemRowRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectableItemRowRadioBtn == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById searches only below rootView; a root
      // that is not a LinearLayout throws ClassCastException here, after all four children were
      // found.
      LinearLayout selectableItemRowRoot = (LinearLayout) rootView;

      return new RowSelectableItemBinding((LinearLayout) rootView, ivCheckMark,
          selectableItemRowDivider, selectableItemRowName, selectableItemRowRadioBtn,
          selectableItemRowRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
