/*
 * Binds the view_button layout, a lone MaterialButton that is both the root and the action button,
 * to a holder with typed access to it. Both inflate overloads and bind yield a binding whose
 * getRoot and btnAction return the same button.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ViewButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton btnAction;

  private ViewButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonBinding bind(@NonNull View rootView) {
    // Null is rejected up front with a NullPointerException whose message is rootView, so no
    // binding ever wraps a null button.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root itself is the button, so nothing is searched, and a root of another type
    // throws ClassCastException.
    MaterialButton btnAction = (MaterialButton) rootView;

    return new ViewButtonBinding((MaterialButton) rootView, btnAction);
  }
}
