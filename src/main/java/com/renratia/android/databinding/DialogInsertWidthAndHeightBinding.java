/*
 * Gives typed access to the dialog for entering a width and a height. It has two TextInputEditText
 * fields and two MainTextInput wrappers under a LinearLayout root. Both inflate overloads create
 * the tree from R.layout.dialog_insert_width_and_height and delegate to bind. bind checks four ids
 * in a fixed order and returns a binding only when all four are found; otherwise it throws naming
 * the first absent id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class DialogInsertWidthAndHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etInsertHeigth;

  @NonNull
  public final TextInputEditText etInsertWidth;

  @NonNull
  public final MainTextInput tilInsertHeight;

  @NonNull
  public final MainTextInput tilInsertWidth;

  private DialogInsertWidthAndHeightBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etInsertHeigth, @NonNull TextInputEditText etInsertWidth,
      @NonNull MainTextInput tilInsertHeight, @NonNull MainTextInput tilInsertWidth) {
    this.rootView = rootView;
    this.etInsertHeigth = etInsertHeigth;
    this.etInsertWidth = etInsertWidth;
    this.tilInsertHeight = tilInsertHeight;
    this.tilInsertWidth = tilInsertWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertWidthAndHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertWidthAndHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params with attach set to false, and the view is added only
    // when attachToParent is true. A null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.dialog_insert_width_and_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertWidthAndHeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is height edit text, width edit text, height til, then width til. The error
      // always names the earliest missing view in this sequence.
      id = R.id.et_insert_heigth;
      TextInputEditText etInsertHeigth = ViewBindings.findChildViewById(rootView, id);
      if (etInsertHeigth == null) {
        break missingId;
      }

      id = R.id.et_insert_width;
      TextInputEditText etInsertWidth = ViewBindings.findChildViewById(rootView, id);
      if (etInsertWidth == null) {
        break missingId;
      }

      id = R.id.til_insert_height;
      // Each MainTextInput assignment throws ClassCastException if its id resolves to a view of
      // another type.
      MainTextInput tilInsertHeight = ViewBindings.findChildViewById(rootView, id);
      if (tilInsertHeight == null) {
        break missingId;
      }

      id = R.id.til_insert_width;
      MainTextInput tilInsertWidth = ViewBindings.findChildViewById(rootView, id);
      if (tilInsertWidth == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogInsertWidthAndHeightBinding((LinearLayout) rootView, etInsertHeigth,
          etInsertWidth, tilInsertHeight, tilInsertWidth);
    }
    // For example, if both edit texts and til_insert_height are found but til_insert_width is not,
    // id is R.id.til_insert_width, so the message names it. If all four were missing, it would
    // name et_insert_heigth instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
