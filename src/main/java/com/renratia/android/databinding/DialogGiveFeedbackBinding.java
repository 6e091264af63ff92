/*
 * Gives typed access to the feedback dialog: a TextInputEditText inside a LinearLayout root. The
 * root is also exposed as dialogRateUs. inflate creates the tree from
 * R.layout.dialog_give_feedback and hands it to bind. bind looks up only the edit text by id,
 * because the other field reuses the root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;

public final class DialogGiveFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogGiveFeedbackEditText;

  @NonNull
  public final LinearLayout dialogRateUs;

  private DialogGiveFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogGiveFeedbackEditText,
      @NonNull LinearLayout dialogRateUs) {
    this.rootView = rootView;
    this.dialogGiveFeedbackEditText = dialogGiveFeedbackEditText;
    this.dialogRateUs = dialogRateUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, only when attachToParent is true. A null parent
    // in that case throws at addView.
    View root = inflater.inflate(R.layout.dialog_give_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_give_feedback_edit_text;
      // This is the only id lookup, so it is the only way bind can end with a missing-view error.
      TextInputEditText dialogGiveFeedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiveFeedbackEditText == null) {
        break missingId;
      }

      // dialogRateUs is the same object as the root, so both fields point at one LinearLayout. If
      // the root is another type, this cast throws ClassCastException.
      LinearLayout dialogRateUs = (LinearLayout) rootView;

      return new DialogGiveFeedbackBinding((LinearLayout) rootView, dialogGiveFeedbackEditText,
          dialogRateUs);
    }
    // id can only hold dialog_give_feedback_edit_text here, so every missing-view error from this
    // class names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
