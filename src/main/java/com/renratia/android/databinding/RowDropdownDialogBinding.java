/*
 * Binds the dropdown dialog row, whose ConstraintLayout root also serves as
 * dropdownDialogContainer and holds an ImageView, a RadioButton and a TextView. inflate creates
 * the view tree from the row layout and passes it to bind. bind resolves the three children in the
 * order image, radio button, text. It either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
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

/**
 * View binding for row_dropdown_dialog.xml
 */
public final class RowDropdownDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dropdownDialogContainer;

  @NonNull
  public final ImageView dropdownDialogSelectorIv;

  @NonNull
  public final RadioButton dropdownDialogSelectorRadioButton;

  @NonNull
  public final TextView dropdownDialogSelectorTv;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private RowDropdownDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dropdownDialogContainer,
      @NonNull ImageView dropdownDialogSelectorIv,
      @NonNull RadioButton dropdownDialogSelectorRadioButton,
      @NonNull TextView dropdownDialogSelectorTv) {
    this.rootView = rootView;
    this.dropdownDialogContainer = dropdownDialogContainer;
    this.dropdownDialogSelectorIv = dropdownDialogSelectorIv;
    this.dropdownDialogSelectorRadioButton = dropdownDialogSelectorRadioButton;
    this.dropdownDialogSelectorTv = dropdownDialogSelectorTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDropdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView itself when asked, so with attachToParent
   * true the root ends up as parent's last child; parent must then not be null.
   */
  @NonNull
  public static RowDropdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_dropdown_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDropdownDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reuses the root as the container, so the container field and getRoot always return the
      // same ConstraintLayout.
      ConstraintLayout dropdownDialogContainer = (ConstraintLayout) rootView;

      id = R.id.dropdown_dialog_selector_iv;
      ImageView dropdownDialogSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (dropdownDialogSelectorIv == null) {
        break missingId;
      }

      id = R.id.dropdown_dialog_selector_radio_button;
      RadioButton dropdownDialogSelectorRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dropdownDialogSelectorRadioButton == null) {
        break missingId;
      }

      id = R.id.dropdown_dialog_selector_tv;
      TextView dropdownDialogSelectorTv = ViewBindings.findChildViewById(rootView, id);
      if (dropdownDialogSelectorTv == null) {
        break missingId;
      }

      // The root is cast again here; a root of another type has already failed with
      // ClassCastException at the container cast above.
      return new RowDropdownDialogBinding((ConstraintLayout) rootView, dropdownDialogContainer,
          dropdownDialogSelectorIv, dropdownDialogSelectorRadioButton, dropdownDialogSelectorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
