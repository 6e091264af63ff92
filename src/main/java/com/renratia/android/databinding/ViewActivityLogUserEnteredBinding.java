/*
 * Binds the user-entered activity row: avatar, activity icon, reactions list, an inner
 * ConstraintLayout, and the title, content and date texts, all under a FrameLayout root. The
 * inflate overloads create the layout and pass its root to bind. bind resolves seven ids and
 * returns a binding only when every one is found, throwing otherwise.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;
import com.renratia.android.ui.views.activityreactions.ReactionsListView;

public final class ViewActivityLogUserEnteredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final ReactionsListView reactionsList;

  /**
   * Holds the child whose id is R.id.root; it is a separate ConstraintLayout inside the
   * FrameLayout that getRoot returns, not the root itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ViewActivityLogUserEnteredBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView ivActivityIcon,
      @NonNull ReactionsListView reactionsList, @NonNull ConstraintLayout root,
      @NonNull TextView titleTv, @NonNull TextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivActivityIcon = ivActivityIcon;
    this.reactionsList = reactionsList;
    this.root = root;
    this.titleTv = titleTv;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityLogUserEnteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no container layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityLogUserEnteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated FrameLayout and is unrelated to the root field. When
    // attachToParent is true the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_activity_log_user_entered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityLogUserEnteredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before searching, so on the first null lookup the break leaves id
    // holding that view's id. If only tv_date is absent, the first six lookups succeed and the
    // message names R.id.tv_date.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_activity_icon;
      ImageView ivActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityIcon == null) {
        break missingId;
      }

      id = R.id.reactions_list;
      ReactionsListView reactionsList = ViewBindings.findChildViewById(rootView, id);
      if (reactionsList == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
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

      // The FrameLayout cast happens only after all seven views are found; a root of another type
      // fails here with ClassCastException.
      return new ViewActivityLogUserEnteredBinding((FrameLayout) rootView, avatarView,
          ivActivityIcon, reactionsList, root, titleTv, tvContent, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
