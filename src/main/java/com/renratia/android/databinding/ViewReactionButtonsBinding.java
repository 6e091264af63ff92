/*
 * Binds a reaction-buttons row whose LinearLayout root holds a comment container, an add-comment
 * image, a comment count text and a react container. inflate creates the view and defers to bind,
 * which checks the four looked-up children in order and throws with the first missing id. The root
 * is exposed twice: as the private rootView returned by getRoot, and as the public root field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewReactionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentButtonContainer;

  @NonNull
  public final ImageView ivAddComment;

  @NonNull
  public final LinearLayout reactButtonContainer;

  /**
   * Refers to the same LinearLayout as rootView; it is never looked up by id, so it can never be
   * the view reported as missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCommentCount;

  private ViewReactionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentButtonContainer, @NonNull ImageView ivAddComment,
      @NonNull LinearLayout reactButtonContainer, @NonNull LinearLayout root,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.commentButtonContainer = commentButtonContainer;
    this.ivAddComment = ivAddComment;
    this.reactButtonContainer = reactButtonContainer;
    this.root = root;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReactionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because the inflater is told not to attach;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_reaction_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_button_container;
      LinearLayout commentButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentButtonContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_comment;
      ImageView ivAddComment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddComment == null) {
        break missingId;
      }

      id = R.id.react_button_container;
      LinearLayout reactButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reactButtonContainer == null) {
        break missingId;
      }

      // If the three earlier children are all found but the root is not a LinearLayout, this cast
      // throws ClassCastException before tv_comment_count is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      return new ViewReactionButtonsBinding((LinearLayout) rootView, commentButtonContainer,
          ivAddComment, reactButtonContainer, root, tvCommentCount);
    }
    // id holds whichever lookup failed. getResourceName turns it into the package:type/entry form
    // used in the message, so when only the count text is absent the message ends in
    // id/tv_comment_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
