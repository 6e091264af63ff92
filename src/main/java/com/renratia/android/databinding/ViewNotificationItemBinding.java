/*
 * Binds the view_notification_item layout: a ConstraintLayout root with two ImageViews and two
 * TextViews, each required. inflate builds the tree and hands it to bind. bind finds the children
 * by id in the order icon, unread marker, content, date, and returns a binding only when all four
 * exist. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUnreadNotification;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ViewNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivUnreadNotification,
      @NonNull TextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivUnreadNotification = ivUnreadNotification;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes only the root's layout parameters. The attach, if requested, follows and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationItemBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the code after the labeled block can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_unread_notification;
      ImageView ivUnreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadNotification == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // All four children exist at this point. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ViewNotificationItemBinding((ConstraintLayout) rootView, ivIcon,
          ivUnreadNotification, tvContent, tvDate);
    }
    // For example, with tv_content absent, ivIcon and ivUnreadNotification are found, id becomes
    // tv_content, and the block is left by break. tv_date is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
