/*
 * Gives typed access to the progress dialog: a message TextView and an AnimationView under a
 * LinearLayout root. inflate builds the tree from R.layout.dialog_progress and passes it to bind.
 * bind resolves both children in order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding always holds both views.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimationView;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final AnimationView dotProgressBar;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogMessage,
      @NonNull AnimationView dotProgressBar) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dotProgressBar = dotProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation instead of by the inflater. When it is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The message view is checked first. If it is absent, dot_progress_bar is never looked up
      // and dialog_message is reported.
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dot_progress_bar;
      // If the view under dot_progress_bar is not an AnimationView, this assignment throws
      // ClassCastException rather than leaving null.
      AnimationView dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogProgressBinding((LinearLayout) rootView, dialogMessage, dotProgressBar);
    }
    // Because id is left at the failed lookup, dialog_message present but dot_progress_bar missing
    // produces a message naming dot_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
