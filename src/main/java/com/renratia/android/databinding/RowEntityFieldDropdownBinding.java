/*
 * Binds the row_entity_field_dropdown layout to typed view references. inflate creates the view
 * tree and passes it to bind, which finds the chevron image and the dropdown text input and edit
 * text under a FrameLayout root. Binding either succeeds with every field filled or throws a
 * NullPointerException naming the first child it could not find. The container field and the root
 * are one object, so changing one changes the other.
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

public final class RowEntityFieldDropdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rowEntityFieldChevronIv;

  @NonNull
  public final FrameLayout rowEntityFieldContainer;

  @NonNull
  public final TextInputEditText rowEntityFieldDropdownEt;

  @NonNull
  public final MainTextInput rowEntityFieldDropdownTil;

  /**
   * Reached only from bind after all lookups succeed, so every field holds a non-null view.
   */
  private RowEntityFieldDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rowEntityFieldChevronIv, @NonNull FrameLayout rowEntityFieldContainer,
      @NonNull TextInputEditText rowEntityFieldDropdownEt,
      @NonNull MainTextInput rowEntityFieldDropdownTil) {
    this.rootView = rootView;
    this.rowEntityFieldChevronIv = rowEntityFieldChevronIv;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
    this.rowEntityFieldDropdownEt = rowEntityFieldDropdownEt;
    this.rowEntityFieldDropdownTil = rowEntityFieldDropdownTil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach.
   */
  @NonNull
  public static RowEntityFieldDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView.
   */
  @NonNull
  public static RowEntityFieldDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, and attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.row_entity_field_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityFieldDropdownBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookups run in a fixed order: chevron, then edit text, then text input. When several
    // views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.row_entity_field_chevron_iv;
      ImageView rowEntityFieldChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldChevronIv == null) {
        break missingId;
      }

      // The root doubles as the container, and this cast requires the layout's root to be a
      // FrameLayout.
      FrameLayout rowEntityFieldContainer = (FrameLayout) rootView;

      id = R.id.row_entity_field_dropdown_et;
      TextInputEditText rowEntityFieldDropdownEt = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldDropdownEt == null) {
        break missingId;
      }

      id = R.id.row_entity_field_dropdown_til;
      MainTextInput rowEntityFieldDropdownTil = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldDropdownTil == null) {
        break missingId;
      }

      return new RowEntityFieldDropdownBinding((FrameLayout) rootView, rowEntityFieldChevronIv,
          rowEntityFieldContainer, rowEntityFieldDropdownEt, rowEntityFieldDropdownTil);
    }
    // Reached only by breaking out of the block, when id still holds the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
