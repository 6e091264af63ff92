/*
 * Gives typed access to the typed-property edit dialog: a TextInputEditText, a Spinner and a
 * MainTextInput inside a LinearLayout root. inflate creates the tree from
 * R.layout.dialog_edit_typed_property and passes it to bind. bind resolves the three views one by
 * one. It returns a complete binding only if all three exist, and otherwise throws with the name
 * of the first id it failed to find.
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

public final class DialogEditTypedPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogTypedPropertyEt;

  @NonNull
  public final Spinner dialogTypedPropertySpinner;

  @NonNull
  public final MainTextInput dialogTypedPropertyTil;

  private DialogEditTypedPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogTypedPropertyEt, @NonNull Spinner dialogTypedPropertySpinner,
      @NonNull MainTextInput dialogTypedPropertyTil) {
    this.rootView = rootView;
    this.dialogTypedPropertyEt = dialogTypedPropertyEt;
    this.dialogTypedPropertySpinner = dialogTypedPropertySpinner;
    this.dialogTypedPropertyTil = dialogTypedPropertyTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTypedPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTypedPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and adding the view happens
    // separately. A null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.dialog_edit_typed_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTypedPropertyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so the catch-all error after the block always
      // names the view that was just looked for.
      id = R.id.dialog_typed_property_et;
      TextInputEditText dialogTypedPropertyEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogTypedPropertyEt == null) {
        break missingId;
      }

      id = R.id.dialog_typed_property_spinner;
      Spinner dialogTypedPropertySpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogTypedPropertySpinner == null) {
        break missingId;
      }

      id = R.id.dialog_typed_property_til;
      // A view under this id that is not a MainTextInput makes this assignment throw
      // ClassCastException instead of leaving the variable null.
      MainTextInput dialogTypedPropertyTil = ViewBindings.findChildViewById(rootView, id);
      if (dialogTypedPropertyTil == null) {
        break missingId;
      }

      // ClassCastException is thrown if the layout root is not a LinearLayout.
      return new DialogEditTypedPropertyBinding((LinearLayout) rootView, dialogTypedPropertyEt,
          dialogTypedPropertySpinner, dialogTypedPropertyTil);
    }
    // For example, if the edit text and spinner are found but dialog_typed_property_til is not,
    // the message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
