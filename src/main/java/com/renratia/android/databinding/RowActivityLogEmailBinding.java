/*
 * Binds one row_activity_log_email row, exposing its ConstraintLayout root, three ImageViews, five
 * TextViews and an AvatarView as final fields. bind treats the root as the container and finds the
 * other nine views by id in a fixed order, stopping at the first one absent and throwing with that
 * id's resource name; only when all nine are found does it call the private constructor. Both
 * inflate overloads create the tree and finish in bind, so every binding in use has all ten public
 * fields non-null.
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

public final class RowActivityLogEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either field act on
   * one view.
   */
  @NonNull
  public final ConstraintLayout activityLogEmailContainer;

  @NonNull
  public final ImageView activityLogEmailRowAttachmentIv;

  @NonNull
  public final TextView activityLogEmailRowDateTv;

  @NonNull
  public final ImageView activityLogEmailRowIconIv;

  @NonNull
  public final TextView activityLogEmailRowImpressionCountTv;

  @NonNull
  public final TextView activityLogEmailRowSubjectTv;

  @NonNull
  public final TextView activityLogEmailRowTitleTv;

  @NonNull
  public final ImageView activityLogEmailRowVisibilityIv;

  @NonNull
  public final TextView activityLogFieldViewViewCommentsTv;

  /**
   * The id row_activity_log_view_info_avatar is also looked up by RowActivityLogBinding, so both
   * row layouts use the same id for their avatar.
   */
  @NonNull
  public final AvatarView rowActivityLogViewInfoAvatar;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each looked-up
   * argument for null.
   */
  private RowActivityLogEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLogEmailContainer,
      @NonNull ImageView activityLogEmailRowAttachmentIv,
      @NonNull TextView activityLogEmailRowDateTv,
      @NonNull ImageView activityLogEmailRowIconIv,
      @NonNull TextView activityLogEmailRowImpressionCountTv,
      @NonNull TextView activityLogEmailRowSubjectTv, @NonNull TextView activityLogEmailRowTitleTv,
      @NonNull ImageView activityLogEmailRowVisibilityIv,
      @NonNull TextView activityLogFieldViewViewCommentsTv,
      @NonNull AvatarView rowActivityLogViewInfoAvatar) {
    this.rootView = rootView;
    this.activityLogEmailContainer = activityLogEmailContainer;
    this.activityLogEmailRowAttachmentIv = activityLogEmailRowAttachmentIv;
    this.activityLogEmailRowDateTv = activityLogEmailRowDateTv;
    this.activityLogEmailRowIconIv = activityLogEmailRowIconIv;
    this.activityLogEmailRowImpressionCountTv = activityLogEmailRowImpressionCountTv;
    this.activityLogEmailRowSubjectTv = activityLogEmailRowSubjectTv;
    this.activityLogEmailRowTitleTv = activityLogEmailRowTitleTv;
    this.activityLogEmailRowVisibilityIv = activityLogEmailRowVisibilityIv;
    this.activityLogFieldViewViewCommentsTv = activityLogFieldViewViewCommentsTv;
    this.rowActivityLogViewInfoAvatar = rowActivityLogViewInfoAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityLogEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-based layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityLogEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does when asked, and fails if parent is
    // null at that point. Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.row_activity_log_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityLogEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is the root itself: findChildViewById looks only below rootView, so the
      // root's own id is not searched for, and this is the one field with no null check.
      ConstraintLayout activityLogEmailContainer = (ConstraintLayout) rootView;

      // Each lookup assigns id before searching, which is why a break leaves id naming the view
      // that was missing. With the attachment and date views present but the icon absent, control
      // breaks at the third check and id holds the activity_log_email_row_icon_iv id.
      ImageView activityLogEmailRowAttachmentIv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_email_row_attachment_iv);
      if (activityLogEmailRowAttachmentIv == null) {
        break missingId;
      }

      TextView activityLogEmailRowDateTv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_email_row_date_tv);
      if (activityLogEmailRowDateTv == null) {
        break missingId;
      }

      ImageView activityLogEmailRowIconIv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_email_row_icon_iv);
      if (activityLogEmailRowIconIv == null) {
        break missingId;
      }

      // The impression count, subject and title lookups follow the same pattern; the typed
      // variable causes a ClassCastException if a view with the id exists but has another type.
      TextView activityLogEmailRowImpressionCountTv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_email_row_impression_count_tv);
      if (activityLogEmailRowImpressionCountTv == null) {
        break missingId;
      }

      TextView activityLogEmailRowSubjectTv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_email_row_subject_tv);
      if (activityLogEmailRowSubjectTv == null) {
        break missingId;
      }

      TextView activityLogEmailRowTitleTv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_email_row_title_tv);
      if (activityLogEmailRowTitleTv == null) {
        break missingId;
      }

      ImageView activityLogEmailRowVisibilityIv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_email_row_visibility_iv);
      if (activityLogEmailRowVisibilityIv == null) {
        break missingId;
      }

      TextView activityLogFieldViewViewCommentsTv = ViewBindings.findChildViewById(rootView, id = R.id.activity_log_field_view_view_comments_tv);
      if (activityLogFieldViewViewCommentsTv == null) {
        break missingId;
      }

      AvatarView rowActivityLogViewInfoAvatar = ViewBindings.findChildViewById(rootView, id = R.id.row_activity_log_view_info_avatar);
      if (rowActivityLogViewInfoAvatar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the container field.
      return new RowActivityLogEmailBinding((ConstraintLayout) rootView, activityLogEmailContainer,
          activityLogEmailRowAttachmentIv, activityLogEmailRowDateTv, activityLogEmailRowIconIv,
          activityLogEmailRowImpressionCountTv, activityLogEmailRowSubjectTv,
          activityLogEmailRowTitleTv, activityLogEmailRowVisibilityIv,
          activityLogFieldViewViewCommentsTv, rowActivityLogViewInfoAvatar);
    }
    // The failure surfaces as a NullPointerException whose text ends in the name, e.g.
    // com.renratia.android:id/activity_log_email_row_date_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
