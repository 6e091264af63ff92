/*
 * Binds the view_google_sign_in layout, whose root is itself a MaterialButton; the same button
 * object is returned by getRoot and held in btnLoginWithGoogle.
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

public final class ViewGoogleSignInBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton btnLoginWithGoogle;

  private ViewGoogleSignInBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton btnLoginWithGoogle) {
    this.rootView = rootView;
    this.btnLoginWithGoogle = btnLoginWithGoogle;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the button itself, so attaching adds the button directly to parent.
    View root = inflater.inflate(R.layout.view_google_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleSignInBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so this check is what stops a null root from being
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a MaterialButton fails here with ClassCastException.
    MaterialButton btnLoginWithGoogle = (MaterialButton) rootView;

    return new ViewGoogleSignInBinding((MaterialButton) rootView, btnLoginWithGoogle);
  }
}
