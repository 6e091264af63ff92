/*
 * Binds the language selection row, a FrameLayout root holding one RadioButton and one TextView.
 * The inflate methods inflate the layout and pass the root to bind, which finds both children or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton languageRb;

  @NonNull
  public final TextView languageTv;

  /**
   * Private; bind supplies non-null views only after both lookups succeed.
   */
  private RowLanguageSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton languageRb, @NonNull TextView languageTv) {
    this.rootView = rootView;
    this.languageRb = languageRb;
    this.languageTv = languageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.row_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLanguageSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The radio button is checked first, so if both views are missing the message names
      // language_rb.
      id = R.id.language_rb;
      RadioButton languageRb = ViewBindings.findChildViewById(rootView, id);
      if (languageRb == null) {
        break missingId;
      }

      id = R.id.language_tv;
      TextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new RowLanguageSelectionBinding((FrameLayout) rootView, languageRb, languageTv);
    }
    // id holds the ID whose lookup returned null, and the exception message includes its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
