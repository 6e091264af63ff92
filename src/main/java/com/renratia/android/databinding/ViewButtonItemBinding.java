/*
 * Binds the view_button_item layout, whose only view is a MaterialButton. bind casts the root and
 * stores it both as the private root behind getRoot and as the public btnAction, so both name the
 * same button.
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

public final class ViewButtonItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton btnAction;

  private ViewButtonItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException labelled rootView; there are no
    // child ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a MaterialButton or this cast throws ClassCastException.
    MaterialButton btnAction = (MaterialButton) rootView;

    return new ViewButtonItemBinding((MaterialButton) rootView, btnAction);
  }
}
