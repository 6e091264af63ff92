/*
 * Binds a layout whose root is a single MentionsEditText from the spyglass library. It is exposed
 * as richTextEditor so callers work with the editor directly. bind does no child lookups; it only
 * checks for null and casts the root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.renratia.android.R;

public final class ViewRichEditorBinding implements ViewBinding {
  @NonNull
  private final MentionsEditText rootView;

  @NonNull
  public final MentionsEditText richTextEditor;

  private ViewRichEditorBinding(@NonNull MentionsEditText rootView,
      @NonNull MentionsEditText richTextEditor) {
    this.rootView = rootView;
    this.richTextEditor = richTextEditor;
  }

  @Override
  @NonNull
  public MentionsEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRichEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRichEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.view_rich_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRichEditorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // richTextEditor and rootView are one object. A root of another type throws ClassCastException
    // here, the only failure besides the null check above.
    MentionsEditText richTextEditor = (MentionsEditText) rootView;

    return new ViewRichEditorBinding((MentionsEditText) rootView, richTextEditor);
  }
}
