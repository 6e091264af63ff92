/*
 * Binds the avatar widget: a FrameLayout root holding a checkbox, an icon, an image and a text
 * view. inflate creates the tree and passes it to bind, which looks up the four children in
 * declaration order and throws on the first one that is absent. All four are held together, so
 * callers reach each of them without repeated lookups.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class WidgetAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the four child fields is non-null once the constructor runs, because bind calls it
   * only after every lookup has succeeded.
   */
  @NonNull
  public final CheckBox avatarCheckbox;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView avatarText;

  private WidgetAvatarBinding(@NonNull FrameLayout rootView, @NonNull CheckBox avatarCheckbox,
      @NonNull ImageView avatarIcon, @NonNull ImageView avatarImage, @NonNull TextView avatarText) {
    this.rootView = rootView;
    this.avatarCheckbox = avatarCheckbox;
    this.avatarIcon = avatarIcon;
    this.avatarImage = avatarImage;
    this.avatarText = avatarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload calls this with a null parent and attachToParent false, so the
   * inflated root then gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static WidgetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_checkbox;
      CheckBox avatarCheckbox = ViewBindings.findChildViewById(rootView, id);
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

      // The order of the checks above sets which id is reported: if avatar_icon and avatar_text
      // are both missing, the message names avatar_icon.
      return new WidgetAvatarBinding((FrameLayout) rootView, avatarCheckbox, avatarIcon, avatarImage,
          avatarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
