/*
 * Binds the row_entity_field_monetary_value layout, a FrameLayout root holding a clear button
 * image, a text input and its edit text. Both inflate forms end in bind, which resolves each child
 * by id in a fixed order and builds an immutable holder. A missing child makes bind throw a
 * NullPointerException with that child's resource name, so no binding is ever built with a null
 * view. rowEntityFieldContainer and the root refer to the same FrameLayout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class RowEntityFieldMonetaryValueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The clear-button image, found by R.id.row_entity_field_clear_button.
   */
  @NonNull
  public final ImageView rowEntityFieldClearButton;

  @NonNull
  public final FrameLayout rowEntityFieldContainer;

  @NonNull
  public final TextInputEditText rowEntityFieldEt;

  @NonNull
  public final MainTextInput rowEntityFieldTil;

  /**
   * Called only by bind, once all three children and the cast root are in hand.
   */
  private RowEntityFieldMonetaryValueBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rowEntityFieldClearButton, @NonNull FrameLayout rowEntityFieldContainer,
      @NonNull TextInputEditText rowEntityFieldEt, @NonNull MainTextInput rowEntityFieldTil) {
    this.rootView = rootView;
    this.rowEntityFieldClearButton = rowEntityFieldClearButton;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
    this.rowEntityFieldEt = rowEntityFieldEt;
    this.rowEntityFieldTil = rowEntityFieldTil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityFieldMonetaryValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params; it must be non-null if attachToParent is true,
   * since addView is then called on it.
   */
  @NonNull
  public static RowEntityFieldMonetaryValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_entity_field_monetary_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityFieldMonetaryValueBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The order of checks is the clear button, then the edit text, then the text input. A missing
    // edit text, for example, is reported even if the text input is also absent.
    missingId: {
      id = R.id.row_entity_field_clear_button;
      ImageView rowEntityFieldClearButton = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldClearButton == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a lookup, so this step needs no null check. A root
      // of any other type throws ClassCastException.
      FrameLayout rowEntityFieldContainer = (FrameLayout) rootView;

      id = R.id.row_entity_field_et;
      TextInputEditText rowEntityFieldEt = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldEt == null) {
        break missingId;
      }

      id = R.id.row_entity_field_til;
      MainTextInput rowEntityFieldTil = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldTil == null) {
        break missingId;
      }

      return new RowEntityFieldMonetaryValueBinding((FrameLayout) rootView, rowEntityFieldClearButton,
          rowEntityFieldContainer, rowEntityFieldEt, rowEntityFieldTil);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
