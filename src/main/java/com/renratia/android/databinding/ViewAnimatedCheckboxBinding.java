/*
 * Binds the animated checkbox layout, pairing a CheckBox with a CustomRiveAnimationView inside a
 * FrameLayout root. The inflate overloads create the layout and pass its root to bind, which finds
 * both children by id or throws, naming the missing one.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.CustomRiveAnimationView;

public final class ViewAnimatedCheckboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRiveAnimationView animationView;

  @NonNull
  public final CheckBox checkbox;

  private ViewAnimatedCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRiveAnimationView animationView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimatedCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimatedCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to the parent by
    // hand, and the parent must be non-null.
    View root = inflater.inflate(R.layout.view_animated_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimatedCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The animation view is looked up before the checkbox, so with both absent the message names
    // R.id.animation_view.
    missingId: {
      id = R.id.animation_view;
      CustomRiveAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The FrameLayout cast follows both lookups, so a root of another type fails here with
      // ClassCastException.
      return new ViewAnimatedCheckboxBinding((FrameLayout) rootView, animationView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
