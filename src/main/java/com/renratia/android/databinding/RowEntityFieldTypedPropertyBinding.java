/*
 * Binds the row_entity_field_typed_property layout: a ConstraintLayout root holding a clear-button
 * image, an icon image, a text input and an edit text. inflate creates the tree and passes it to
 * bind, which finds each child by id in a fixed order and returns an immutable holder. Any missing
 * child stops binding with a NullPointerException that names it. The root also serves as
 * rowEntityFieldContainer, so both fields point to one layout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class RowEntityFieldTypedPropertyBinding implements ViewBinding {
  /**
   * Shares its object with rowEntityFieldContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rowEntityFieldClearButton;

  @NonNull
  public final ConstraintLayout rowEntityFieldContainer;

  @NonNull
  public final TextInputEditText rowEntityFieldEt;

  @NonNull
  public final ImageView rowEntityFieldIv;

  @NonNull
  public final MainTextInput rowEntityFieldTil;

  /**
   * Only bind constructs this, and only after every view is found, so all public fields are
   * non-null.
   */
  private RowEntityFieldTypedPropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rowEntityFieldClearButton,
      @NonNull ConstraintLayout rowEntityFieldContainer, @NonNull TextInputEditText rowEntityFieldEt,
      @NonNull ImageView rowEntityFieldIv, @NonNull MainTextInput rowEntityFieldTil) {
    this.rootView = rootView;
    this.rowEntityFieldClearButton = rowEntityFieldClearButton;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
    this.rowEntityFieldEt = rowEntityFieldEt;
    this.rowEntityFieldIv = rowEntityFieldIv;
    this.rowEntityFieldTil = rowEntityFieldTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityFieldTypedPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails when addView is called.
   */
  @NonNull
  public static RowEntityFieldTypedPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attaching is done separately by addView.
    View root = inflater.inflate(R.layout.row_entity_field_typed_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityFieldTypedPropertyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The checks run in this order: clear button, edit text, icon image, text input. If, for
    // example, the icon and the text input are both missing, the message names
    // row_entity_field_iv.
    missingId: {
      id = R.id.row_entity_field_clear_button;
      ImageView rowEntityFieldClearButton = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldClearButton == null) {
        break missingId;
      }

      // No lookup here: the root is cast to ConstraintLayout and throws ClassCastException if it
      // is any other type.
      ConstraintLayout rowEntityFieldContainer = (ConstraintLayout) rootView;

      id = R.id.row_entity_field_et;
      TextInputEditText rowEntityFieldEt = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldEt == null) {
        break missingId;
      }

      id = R.id.row_entity_field_iv;
      ImageView rowEntityFieldIv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldIv == null) {
        break missingId;
      }

      id = R.id.row_entity_field_til;
      MainTextInput rowEntityFieldTil = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldTil == null) {
        break missingId;
      }

      return new RowEntityFieldTypedPropertyBinding((ConstraintLayout) rootView,
          rowEntityFieldClearButton, rowEntityFieldContainer, rowEntityFieldEt, rowEntityFieldIv,
          rowEntityFieldTil);
    }
    // Converts the last assigned id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
