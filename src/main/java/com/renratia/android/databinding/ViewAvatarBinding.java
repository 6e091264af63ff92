/*
 * Binds the view_avatar layout: a FrameLayout root holding an animated checkbox, an icon image, a
 * main image and a text label inside its own FrameLayout container. Both inflate overloads funnel
 * into bind, which looks up the five children under the root by id, checks them in declaration
 * order and wraps them with the root in a new holder. A missing child stops the lookup and raises
 * a NullPointerException naming that id, so a caller never receives a binding with a null field.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimatedCheckBox;

public final class ViewAvatarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower FrameLayout return type; every
   * child view is a public final field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedCheckBox avatarCheckbox;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final FrameLayout avatarTextContainer;

  private ViewAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedCheckBox avatarCheckbox, @NonNull ImageView avatarIcon,
      @NonNull ImageView avatarImage, @NonNull TextView avatarText,
      @NonNull FrameLayout avatarTextContainer) {
    this.rootView = rootView;
    this.avatarCheckbox = avatarCheckbox;
    this.avatarIcon = avatarIcon;
    this.avatarImage = avatarImage;
    this.avatarText = avatarText;
    this.avatarTextContainer = avatarTextContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, so the method
    // still returns a binding for the avatar root itself, and a true attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Order matters only for the error message: if both avatar_image and avatar_text are missing,
    // avatar_image is reported because it is checked first.
    missingId: {
      id = R.id.avatar_checkbox;
      AnimatedCheckBox avatarCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (avatarCheckbox == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_text;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.avatar_text_container;
      FrameLayout avatarTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarTextContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast after all children
      // were already found.
      return new ViewAvatarBinding((FrameLayout) rootView, avatarCheckbox, avatarIcon, avatarImage,
          avatarText, avatarTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
