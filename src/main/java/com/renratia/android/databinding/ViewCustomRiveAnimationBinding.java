/*
 * Wraps the inflated view_custom_rive_animation layout, whose root is a FrameLayout that also
 * serves as the animation container. Callers either use the inflate overloads, which end in bind,
 * or call bind on a view they have already inflated.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class ViewCustomRiveAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root to FrameLayout and stores it in both fields.
   */
  @NonNull
  public final FrameLayout animationContainer;

  private ViewCustomRiveAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout animationContainer) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomRiveAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomRiveAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so parent only supplies layout parameters and
    // addView below does the attaching. When attachToParent is true, parent must be non-null, or
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_custom_rive_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomRiveAnimationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout animationContainer = (FrameLayout) rootView;

    return new ViewCustomRiveAnimationBinding((FrameLayout) rootView, animationContainer);
  }
}
