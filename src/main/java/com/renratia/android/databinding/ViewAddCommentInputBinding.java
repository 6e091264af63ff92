/*
 * Binds the comment input layout under a TouchableConstraintLayout root: a text field with mention
 * suggestions, a send icon and a send progress animation. The inflate overloads create the layout
 * and hand its root to bind. bind returns a binding when all three children are found and throws
 * otherwise.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimationView;
import com.renratia.android.ui.views.TouchableConstraintLayout;
import com.renratia.android.ui.views.autosuggestmentions.AutoSuggestMentionsView;

public final class ViewAddCommentInputBinding implements ViewBinding {
  @NonNull
  private final TouchableConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself instead of
   * searching by id.
   */
  @NonNull
  public final TouchableConstraintLayout addCommentLayout;

  @NonNull
  public final AutoSuggestMentionsView commentAddBodyEt;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final AnimationView sendProgressBar;

  private ViewAddCommentInputBinding(@NonNull TouchableConstraintLayout rootView,
      @NonNull TouchableConstraintLayout addCommentLayout,
      @NonNull AutoSuggestMentionsView commentAddBodyEt, @NonNull ImageView ivSend,
      @NonNull AnimationView sendProgressBar) {
    this.rootView = rootView;
    this.addCommentLayout = addCommentLayout;
    this.commentAddBodyEt = commentAddBodyEt;
    this.ivSend = ivSend;
    this.sendProgressBar = sendProgressBar;
  }

  @Override
  @NonNull
  public TouchableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the new root; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_add_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddCommentInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any id lookup, so a root that is not a TouchableConstraintLayout
      // throws ClassCastException before any missing view can be reported.
      TouchableConstraintLayout addCommentLayout = (TouchableConstraintLayout) rootView;

      // The three lookups stop at the first null, leaving id on that view. With the send icon
      // missing, id is R.id.iv_send and the progress bar is never searched.
      id = R.id.comment_add_body_et;
      AutoSuggestMentionsView commentAddBodyEt = ViewBindings.findChildViewById(rootView, id);
      if (commentAddBodyEt == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.send_progress_bar;
      AnimationView sendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendProgressBar == null) {
        break missingId;
      }

      return new ViewAddCommentInputBinding((TouchableConstraintLayout) rootView, addCommentLayout,
          commentAddBodyEt, ivSend, sendProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
