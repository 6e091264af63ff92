/*
 * Gives typed access to the views of the view_email_details_floating_buttons layout without
 * repeated lookups. Unlike the other bindings, it has a single inflate that requires a parent: it
 * adds the layout's views straight into that parent and passes the parent to bind. The binding's
 * root is therefore the caller's own container. bind looks up each required child ID in a fixed
 * order and either builds the binding or throws, naming the first ID it could not find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewEmailDetailsFloatingButtonsBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate this is the caller's parent, so getRoot returns a
   * container this class did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnReply;

  @NonNull
  public final LinearLayout emailFloatingButtonsLayout;

  @NonNull
  public final ImageView ivAddComment;

  @NonNull
  public final ImageView ivAddReaction;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View viewStrike;

  private ViewEmailDetailsFloatingButtonsBinding(@NonNull View rootView,
      @NonNull LinearLayout btnReply, @NonNull LinearLayout emailFloatingButtonsLayout,
      @NonNull ImageView ivAddComment, @NonNull ImageView ivAddReaction,
      @NonNull TextView tvCount, @NonNull View viewStrike) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.emailFloatingButtonsLayout = emailFloatingButtonsLayout;
    this.ivAddComment = ivAddComment;
    this.ivAddReaction = ivAddReaction;
    this.tvCount = tvCount;
    this.viewStrike = viewStrike;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailDetailsFloatingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here. Without a
    // parent there would be no container to receive the views and no root to pass to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and bind then searches
    // parent for them.
    inflater.inflate(R.layout.view_email_details_floating_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmailDetailsFloatingButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its ID in id and breaks out of this block, so the code after it
    // reports exactly one view: the first missing one in lookup order. For example, if both
    // tv_count and view_strike are absent, only tv_count is named.
    missingId: {
      id = R.id.btn_reply;
      LinearLayout btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.email_floating_buttons_layout;
      LinearLayout emailFloatingButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailFloatingButtonsLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_comment;
      ImageView ivAddComment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddComment == null) {
        break missingId;
      }

      id = R.id.iv_add_reaction;
      ImageView ivAddReaction = ViewBindings.findChildViewById(rootView, id);
      if (ivAddReaction == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_strike;
      View viewStrike = ViewBindings.findChildViewById(rootView, id);
      if (viewStrike == null) {
        break missingId;
      }

      return new ViewEmailDetailsFloatingButtonsBinding(rootView, btnReply,
          emailFloatingButtonsLayout, ivAddComment, ivAddReaction, tvCount, viewStrike);
    }
    // getResourceName turns the numeric ID into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
