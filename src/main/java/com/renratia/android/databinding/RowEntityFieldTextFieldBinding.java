/*
 * Binds the row_entity_field_text_field layout: a FrameLayout root that is also the container,
 * plus an edit text and its text input. inflate creates the view tree and passes it to bind, which
 * casts the root and then finds both children by id. A missing child produces a
 * NullPointerException naming that resource, so every returned binding has all its views.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class RowEntityFieldTextFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rowEntityFieldContainer;

  @NonNull
  public final TextInputEditText rowEntityFieldEt;

  @NonNull
  public final MainTextInput rowEntityFieldTil;

  /**
   * Invoked only from bind once both lookups have succeeded.
   */
  private RowEntityFieldTextFieldBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rowEntityFieldContainer, @NonNull TextInputEditText rowEntityFieldEt,
      @NonNull MainTextInput rowEntityFieldTil) {
    this.rootView = rootView;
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
  public static RowEntityFieldTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static RowEntityFieldTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the root the parent's layout params without attaching it; attaching happens below if
    // requested.
    View root = inflater.inflate(R.layout.row_entity_field_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityFieldTextFieldBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The root cast comes before any lookup, so a wrong root type fails with ClassCastException
    // before any child is checked.
    missingId: {
      FrameLayout rowEntityFieldContainer = (FrameLayout) rootView;

      // The edit text is checked first, so it is the one named in the message when both children
      // are absent.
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

      return new RowEntityFieldTextFieldBinding((FrameLayout) rootView, rowEntityFieldContainer,
          rowEntityFieldEt, rowEntityFieldTil);
    }
    // id holds the id assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
