/*
 * Gives typed access to the seven child views of the view_comment_item layout under a
 * ConstraintLayout root. A caller either inflates through one of the inflate overloads, which end
 * in bind, or binds a tree it already has. bind looks up the children in a fixed order, stops at
 * the first absent one and reports its resource name in a NullPointerException. Once all are
 * present it builds an instance whose final fields all point into that single tree.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;
import com.renratia.android.ui.views.activityreactions.ReactionsListView;

public final class ViewCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ReactionsListView reactionsList;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance first passes bind's null checks; no argument is checked again here.
   */
  private ViewCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyContainer, @NonNull AvatarView ivAvatar, @NonNull ImageView ivMore,
      @NonNull ReactionsListView reactionsList, @NonNull TextView tvBody,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.reactionsList = reactionsList;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and no attachment, so the root's layout_ attributes are not applied
   * against any parent.
   */
  @NonNull
  public static ViewCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached: with true the inflater would return the parent, and bind would
    // search the parent's tree instead of this layout's root.
    View root = inflater.inflate(R.layout.view_comment_item, parent, false);
    // Attaching dereferences parent, so a null parent with attachToParent true throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Example: with body_container and iv_avatar present but iv_more absent, id is R.id.iv_more
    // when the break fires, so the message names iv_more and reactions_list onward are skipped.
    missingId: {
      id = R.id.body_container;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // reactions_list is also an id in the collaboration item layout; the lookup only searches
      // below this root, so the two uses do not clash.
      id = R.id.reactions_list;
      ReactionsListView reactionsList = ViewBindings.findChildViewById(rootView, id);
      if (reactionsList == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs after all seven lookups, so a root of another type fails with a
      // ClassCastException only when every child was found.
      return new ViewCommentItemBinding((ConstraintLayout) rootView, bodyContainer, ivAvatar, ivMore,
          reactionsList, tvBody, tvDate, tvName);
    }
    // id keeps the value of the lookup that failed, and the resource name turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
