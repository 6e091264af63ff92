/*
 * Binds the row_entity_field_selectable layout: a FrameLayout root holding a chevron image, a
 * clear-button image and a text input, with no edit text field. Both inflate forms pass the new
 * view to bind, which resolves the children by id and either returns a complete, immutable binding
 * or throws a NullPointerException naming the first missing view. The container field is the root
 * itself.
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

import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

/**
 * Unlike the other text-input rows, this one exposes only the MainTextInput and no
 * TextInputEditText.
 */
public final class RowEntityFieldSelectableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rowEntityFieldChevronIv;

  @NonNull
  public final ImageView rowEntityFieldClearButton;

  @NonNull
  public final FrameLayout rowEntityFieldContainer;

  @NonNull
  public final MainTextInput rowEntityFieldTil;

  /**
   * Only bind creates instances, after checking that each view exists.
   */
  private RowEntityFieldSelectableBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rowEntityFieldChevronIv, @NonNull ImageView rowEntityFieldClearButton,
      @NonNull FrameLayout rowEntityFieldContainer, @NonNull MainTextInput rowEntityFieldTil) {
    this.rootView = rootView;
    this.rowEntityFieldChevronIv = rowEntityFieldChevronIv;
    this.rowEntityFieldClearButton = rowEntityFieldClearButton;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
    this.rowEntityFieldTil = rowEntityFieldTil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityFieldSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the view is added to it directly.
   */
  @NonNull
  public static RowEntityFieldSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the view is attached only by the addView call below.
    View root = inflater.inflate(R.layout.row_entity_field_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityFieldSelectableBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The chevron is checked first and the clear button second. If both are missing, the error
    // names only the chevron.
    missingId: {
      id = R.id.row_entity_field_chevron_iv;
      ImageView rowEntityFieldChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldChevronIv == null) {
        break missingId;
      }

      id = R.id.row_entity_field_clear_button;
      ImageView rowEntityFieldClearButton = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldClearButton == null) {
        break missingId;
      }

      // Taken from the root by a cast, so a non-FrameLayout root throws ClassCastException.
      FrameLayout rowEntityFieldContainer = (FrameLayout) rootView;

      id = R.id.row_entity_field_til;
      MainTextInput rowEntityFieldTil = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldTil == null) {
        break missingId;
      }

      return new RowEntityFieldSelectableBinding((FrameLayout) rootView, rowEntityFieldChevronIv,
          rowEntityFieldClearButton, rowEntityFieldContainer, rowEntityFieldTil);
    }
    // The name comes from whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
