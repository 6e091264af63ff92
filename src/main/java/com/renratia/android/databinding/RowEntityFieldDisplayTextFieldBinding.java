/*
 * Binds the row_entity_field_display_text_field layout to typed view references. inflate builds
 * the view tree and passes it to bind, which finds each required child by id and stores them, with
 * the root, in one immutable holder. The root must be a ConstraintLayout, and that same object
 * serves as both rootView and rowEntityFieldContainer. Callers get either a fully populated
 * binding or an exception that names the first missing view.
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

public final class RowEntityFieldDisplayTextFieldBinding implements ViewBinding {
  /**
   * Same instance as rowEntityFieldContainer; it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rowEntityFieldChevronIv;

  @NonNull
  public final ConstraintLayout rowEntityFieldContainer;

  @NonNull
  public final TextInputEditText rowEntityFieldEt;

  @NonNull
  public final ImageView rowEntityFieldIv;

  @NonNull
  public final MainTextInput rowEntityFieldTil;

  /**
   * Only bind calls this, and only once every lookup has succeeded, so none of the public fields
   * is ever null.
   */
  private RowEntityFieldDisplayTextFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rowEntityFieldChevronIv, @NonNull ConstraintLayout rowEntityFieldContainer,
      @NonNull TextInputEditText rowEntityFieldEt, @NonNull ImageView rowEntityFieldIv,
      @NonNull MainTextInput rowEntityFieldTil) {
    this.rootView = rootView;
    this.rowEntityFieldChevronIv = rowEntityFieldChevronIv;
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

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static RowEntityFieldDisplayTextFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static RowEntityFieldDisplayTextFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply matching layout
    // params, while the optional addView below decides whether the view is attached.
    View root = inflater.inflate(R.layout.row_entity_field_display_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityFieldDisplayTextFieldBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that was
    // missing. For example, a missing row_entity_field_iv leaves id at R.id.row_entity_field_iv.
    missingId: {
      id = R.id.row_entity_field_chevron_iv;
      ImageView rowEntityFieldChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldChevronIv == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is needed. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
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

      return new RowEntityFieldDisplayTextFieldBinding((ConstraintLayout) rootView,
          rowEntityFieldChevronIv, rowEntityFieldContainer, rowEntityFieldEt, rowEntityFieldIv,
          rowEntityFieldTil);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
