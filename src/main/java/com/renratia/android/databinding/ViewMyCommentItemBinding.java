/*
 * Binds the layout for a comment item: a ConstraintLayout root with a body container, an avatar,
 * three icon views, a reactions list, and name, date and body texts. Either inflate overload
 * builds the tree and passes it to bind, which resolves the nine children by id one after another
 * and only then calls the private constructor. Fields are final and set once, so an instance
 * always holds every child view. A layout lacking any of them yields a NullPointerException
 * instead of a partial binding.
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

public final class ViewMyCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReact;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ReactionsListView reactionsList;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ViewMyCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyContainer, @NonNull AvatarView ivAvatar, @NonNull ImageView ivMore,
      @NonNull ImageView ivReact, @NonNull ImageView ivReply, @NonNull ReactionsListView reactionsList,
      @NonNull TextView tvBody, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivReact = ivReact;
    this.ivReply = ivReply;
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

  @NonNull
  public static ViewMyCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent, and bind runs on that root; the parent only supplies layout params, and attaching
    // happens through addView.
    View root = inflater.inflate(R.layout.view_my_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCommentItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can read the id of the view that
    // was not found.
    int id;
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

      id = R.id.iv_react;
      ImageView ivReact = ViewBindings.findChildViewById(rootView, id);
      if (ivReact == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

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

      // The cast to ConstraintLayout happens only after all nine lookups succeed, so a missing
      // child is reported before a root of the wrong type would raise ClassCastException.
      return new ViewMyCommentItemBinding((ConstraintLayout) rootView, bodyContainer, ivAvatar,
          ivMore, ivReact, ivReply, reactionsList, tvBody, tvDate, tvName);
    }
    // getResourceName turns the numeric id into its resource name, so a missing tv_date, for
    // example, produces a message ending in that id's full resource name rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
