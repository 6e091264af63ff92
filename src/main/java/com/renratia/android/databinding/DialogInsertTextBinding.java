/*
 * Gives typed access to the text insertion dialog: a TextInputEditText named etInsertLink and a
 * MainTextInput named tilInsertText under a FrameLayout root. inflate builds the tree from
 * R.layout.dialog_insert_text and passes it to bind. bind looks up both views by id in order, and
 * a missing one ends the lookup with an exception naming it.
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

public final class DialogInsertTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etInsertLink;

  @NonNull
  public final MainTextInput tilInsertText;

  private DialogInsertTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etInsertLink, @NonNull MainTextInput tilInsertText) {
    this.rootView = rootView;
    this.etInsertLink = etInsertLink;
    this.tilInsertText = tilInsertText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsertTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsertTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, and the view is added below when asked.
    // attachToParent set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_insert_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsertTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The edit text is resolved first. If it is missing, the til lookup is skipped and
      // et_insert_link is reported.
      id = R.id.et_insert_link;
      TextInputEditText etInsertLink = ViewBindings.findChildViewById(rootView, id);
      if (etInsertLink == null) {
        break missingId;
      }

      id = R.id.til_insert_text;
      // A view with this id that is not a MainTextInput throws ClassCastException at this
      // assignment.
      MainTextInput tilInsertText = ViewBindings.findChildViewById(rootView, id);
      if (tilInsertText == null) {
        break missingId;
      }

      // Unlike most dialogs here, this root is cast to FrameLayout; a layout with a different root
      // type fails with ClassCastException.
      return new DialogInsertTextBinding((FrameLayout) rootView, etInsertLink, tilInsertText);
    }
    // For example, with et_insert_link present but til_insert_text absent, id holds
    // R.id.til_insert_text, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
