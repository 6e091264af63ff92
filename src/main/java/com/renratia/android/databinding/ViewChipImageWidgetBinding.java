/*
 * Inflates or binds the chip layout, a ConstraintLayout with a cancel image and a text view. bind
 * looks up the two children by id and throws if either is missing. It reuses the root as the chip
 * container, so a returned binding has three non-null views but only two distinct child lookups.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewChipImageWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chipCancelButton;

  /**
   * The same object that getRoot returns, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout chipContainer;

  @NonNull
  public final TextView chipText;

  private ViewChipImageWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chipCancelButton, @NonNull ConstraintLayout chipContainer,
      @NonNull TextView chipText) {
    this.rootView = rootView;
    this.chipCancelButton = chipCancelButton;
    this.chipContainer = chipContainer;
    this.chipText = chipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipImageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipImageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The parent, when given, supplies only layout params, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chip_image_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipImageWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; if it is absent, the error message names chip_cancel_button.
      id = R.id.chip_cancel_button;
      ImageView chipCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (chipCancelButton == null) {
        break missingId;
      }

      // The root layout itself serves as the chip container.
      ConstraintLayout chipContainer = (ConstraintLayout) rootView;

      // id is reassigned only here because the container step does no lookup and cannot fail. A
      // failure on this step therefore reports chip_text.
      id = R.id.chip_text;
      TextView chipText = ViewBindings.findChildViewById(rootView, id);
      if (chipText == null) {
        break missingId;
      }

      // The root is cast twice, once for the container and once here. Both casts yield the same
      // object.
      return new ViewChipImageWidgetBinding((ConstraintLayout) rootView, chipCancelButton,
          chipContainer, chipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
