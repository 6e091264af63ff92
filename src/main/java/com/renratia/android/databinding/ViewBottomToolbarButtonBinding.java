/*
 * Binds the view_bottom_toolbar_button layout, whose only view is a MaterialButton root, so there
 * are no child lookups and no missing-id path. bind casts the root and stores it twice, as
 * rootView and as bottomToolbarBtn.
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

public final class ViewBottomToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton bottomToolbarBtn;

  private ViewBottomToolbarButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton bottomToolbarBtn) {
    this.rootView = rootView;
    this.bottomToolbarBtn = bottomToolbarBtn;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomToolbarButtonBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is not enforced at run time. A null root fails here
    // with the message rootView instead of at some later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton fails this cast with ClassCastException.
    MaterialButton bottomToolbarBtn = (MaterialButton) rootView;

    return new ViewBottomToolbarButtonBinding((MaterialButton) rootView, bottomToolbarBtn);
  }
}
