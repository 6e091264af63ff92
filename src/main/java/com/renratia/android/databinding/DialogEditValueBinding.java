/*
 * Gives typed access to the value edit dialog: a TextInputEditText, a Spinner and a MainTextInput
 * under a LinearLayout root. Both inflate paths build the tree from R.layout.dialog_edit_value and
 * delegate to bind. bind checks the three ids in turn and throws a NullPointerException naming the
 * first one it cannot find, so a returned binding never has null fields.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class DialogEditValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogValuePropertyEt;

  @NonNull
  public final Spinner dialogValuePropertySpinner;

  @NonNull
  public final MainTextInput dialogValuePropertyTil;

  private DialogEditValueBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogValuePropertyEt, @NonNull Spinner dialogValuePropertySpinner,
      @NonNull MainTextInput dialogValuePropertyTil) {
    this.rootView = rootView;
    this.dialogValuePropertyEt = dialogValuePropertyEt;
    this.dialogValuePropertySpinner = dialogValuePropertySpinner;
    this.dialogValuePropertyTil = dialogValuePropertyTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and the view is added only when attachToParent is true.
    // If parent is null in that case, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The edit text is looked up first, so if the layout has none of the three ids the error
      // reports dialog_value_property_et.
      id = R.id.dialog_value_property_et;
      TextInputEditText dialogValuePropertyEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogValuePropertyEt == null) {
        break missingId;
      }

      id = R.id.dialog_value_property_spinner;
      Spinner dialogValuePropertySpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogValuePropertySpinner == null) {
        break missingId;
      }

      id = R.id.dialog_value_property_til;
      // A mismatched view type under this id throws ClassCastException at this assignment instead
      // of being treated as missing.
      MainTextInput dialogValuePropertyTil = ViewBindings.findChildViewById(rootView, id);
      if (dialogValuePropertyTil == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new DialogEditValueBinding((LinearLayout) rootView, dialogValuePropertyEt,
          dialogValuePropertySpinner, dialogValuePropertyTil);
    }
    // When dialog_value_property_spinner is absent, id still equals that value here, so the
    // message names the spinner and the til lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
