/*
 * Binds the button_add_to_contacts layout. Its only bound view is the LinearLayout root itself, so
 * the binding holds that one view in two fields.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class ButtonAddToContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns both from a single cast.
   */
  @NonNull
  public final LinearLayout buttonAddToContactsContainer;

  private ButtonAddToContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonAddToContactsContainer) {
    this.rootView = rootView;
    this.buttonAddToContactsContainer = buttonAddToContactsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAddToContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAddToContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_add_to_contacts, parent, false);
    // Needs a non-null parent when true. Inflating with attachToRoot false and adding the view
    // afterwards keeps the returned root as the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAddToContactsBinding bind(@NonNull View rootView) {
    // No child lookup happens here. bind fails only on a null root, which throws
    // NullPointerException with the message rootView, or on a root that is not a LinearLayout,
    // which throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout buttonAddToContactsContainer = (LinearLayout) rootView;

    return new ButtonAddToContactsBinding((LinearLayout) rootView, buttonAddToContactsContainer);
  }
}
