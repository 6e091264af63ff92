/*
 * Collects the header layout's avatar, date text, title text and icon into final fields under a
 * ConstraintLayout root. The inflate overloads build the layout and pass its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind either returns a binding with every
 * view present or throws, so no field is ever null.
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
import com.renratia.android.ui.views.AvatarView;

public final class ViewActivityLogHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView activityLogDetailsAvatar;

  @NonNull
  public final TextView activityLogDetailsDateTv;

  @NonNull
  public final TextView activityLogDetailsTitleTv;

  @NonNull
  public final ImageView activityLogFieldViewIconIv;

  private ViewActivityLogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView activityLogDetailsAvatar, @NonNull TextView activityLogDetailsDateTv,
      @NonNull TextView activityLogDetailsTitleTv,
      @NonNull ImageView activityLogFieldViewIconIv) {
    this.rootView = rootView;
    this.activityLogDetailsAvatar = activityLogDetailsAvatar;
    this.activityLogDetailsDateTv = activityLogDetailsDateTv;
    this.activityLogDetailsTitleTv = activityLogDetailsTitleTv;
    this.activityLogFieldViewIconIv = activityLogFieldViewIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityLogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the new root and not the parent; the parent
    // only supplies layout parameters. With attachToParent true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_activity_log_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityLogHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null the break leaves id
    // naming the first view missing in this order, and later views are not searched. If the avatar
    // is found but the date text is not, id ends as R.id.activity_log_details_date_tv.
    missingId: {
      id = R.id.activity_log_details_avatar;
      AvatarView activityLogDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (activityLogDetailsAvatar == null) {
        break missingId;
      }

      id = R.id.activity_log_details_date_tv;
      TextView activityLogDetailsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (activityLogDetailsDateTv == null) {
        break missingId;
      }

      id = R.id.activity_log_details_title_tv;
      TextView activityLogDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityLogDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.activity_log_field_view_icon_iv;
      ImageView activityLogFieldViewIconIv = ViewBindings.findChildViewById(rootView, id);
      if (activityLogFieldViewIconIv == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type fails with
      // ClassCastException, not with the missing-view error.
      return new ViewActivityLogHeaderBinding((ConstraintLayout) rootView, activityLogDetailsAvatar,
          activityLogDetailsDateTv, activityLogDetailsTitleTv, activityLogFieldViewIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
