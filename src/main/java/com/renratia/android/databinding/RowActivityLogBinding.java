/*
 * Binds one row_activity_log row: a ConstraintLayout root with a content TextView, an icon
 * ImageView, a time TextView and an AvatarView. bind takes the root itself as the container field
 * and looks up the four children by id, returning a binding only when all are present and
 * otherwise throwing with the missing id's resource name. Both inflate overloads end in bind.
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
import com.renratia.android.ui.views.widgets.AvatarView;

public final class RowActivityLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is public while rootView stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout activityLogFieldContainer;

  @NonNull
  public final TextView activityLogFieldViewContentTv;

  @NonNull
  public final ImageView activityLogFieldViewIconIv;

  @NonNull
  public final TextView activityLogFieldViewTimeTv;

  @NonNull
  public final AvatarView rowActivityLogViewInfoAvatar;

  private RowActivityLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLogFieldContainer,
      @NonNull TextView activityLogFieldViewContentTv, @NonNull ImageView activityLogFieldViewIconIv,
      @NonNull TextView activityLogFieldViewTimeTv,
      @NonNull AvatarView rowActivityLogViewInfoAvatar) {
    this.rootView = rootView;
    this.activityLogFieldContainer = activityLogFieldContainer;
    this.activityLogFieldViewContentTv = activityLogFieldViewContentTv;
    this.activityLogFieldViewIconIv = activityLogFieldViewIconIv;
    this.activityLogFieldViewTimeTv = activityLogFieldViewTimeTv;
    this.rowActivityLogViewInfoAvatar = rowActivityLogViewInfoAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView runs just when attachToParent is true and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.row_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is the root view itself rather than a lookup result, since findChildViewById
      // searches only below rootView and would not match the root's own id; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout activityLogFieldContainer = (ConstraintLayout) rootView;

      // From here each lookup sets id first, so a miss leaves id naming that view; for example,
      // with content and icon found but time missing, the exception names
      // activity_log_field_view_time_tv.
      TextView activityLogFieldViewContentTv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_field_view_content_tv);
      if (activityLogFieldViewContentTv == null) {
        break missingId;
      }

      ImageView activityLogFieldViewIconIv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_field_view_icon_iv);
      if (activityLogFieldViewIconIv == null) {
        break missingId;
      }

      TextView activityLogFieldViewTimeTv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_field_view_time_tv);
      if (activityLogFieldViewTimeTv == null) {
        break missingId;
      }

      // The value is cast to AvatarView at assignment, so a view with this id of another type
      // fails with ClassCastException rather than the missing-view error.
      AvatarView rowActivityLogViewInfoAvatar = ViewBindings.findChildViewById(rootView, id = R.id.row_activity_log_view_info_avatar);
      if (rowActivityLogViewInfoAvatar == null) {
        break missingId;
      }

      return new RowActivityLogBinding((ConstraintLayout) rootView, activityLogFieldContainer,
          activityLogFieldViewContentTv, activityLogFieldViewIconIv, activityLogFieldViewTimeTv,
          rowActivityLogViewInfoAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
