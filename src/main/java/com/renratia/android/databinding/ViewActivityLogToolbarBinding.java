/*
 * Binds the toolbar layout's avatar, icon card and its image, toolbar, inner container and title
 * text, with the layout's views inflated straight into the caller's parent. inflate attaches the
 * content to the parent and binds the parent, so getRoot returns the parent rather than a view of
 * this layout. bind checks six ids in turn and either returns a binding holding all of them or
 * throws, naming the first one absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class ViewActivityLogToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final CardView iconContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView tvToolbarTitle;

  private ViewActivityLogToolbarBinding(@NonNull View rootView, @NonNull AvatarView avatar,
      @NonNull CardView iconContainer, @NonNull ImageView ivIcon, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.iconContainer = iconContainer;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityLogToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with a NullPointerException whose message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_activity_log_toolbar, parent);
    // The parent is bound rather than a returned child because the inflated children were added to
    // it, and searching under the parent finds them.
    return bind(parent);
  }

  @NonNull
  public static ViewActivityLogToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported: with both R.id.toolbar and
    // R.id.tv_toolbar_title absent, the block exits at the toolbar step and only the toolbar's id
    // reaches the message.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_container;
      CardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ViewActivityLogToolbarBinding(rootView, avatar, iconContainer, ivIcon, toolbar,
          toolbarContainer, tvToolbarTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception text
    // reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
