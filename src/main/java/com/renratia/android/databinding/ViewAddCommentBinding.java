/*
 * Binds the view_add_comment layout, whose root is a TouchableConstraintLayout holding an
 * AutoSuggestMentionsView, two ImageViews and an AnimationView, into a holder of typed references.
 * inflate builds the tree and optionally attaches it. bind then finds the four children in order
 * and throws on the first one that is absent. The root is exposed twice, as getRoot and as
 * addCommentView.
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

public final class ViewAddCommentBinding implements ViewBinding {
  @NonNull
  private final TouchableConstraintLayout rootView;

  /**
   * Not filled by a child lookup. bind fills this field by casting the root, so this field and
   * getRoot() return one object.
   */
  @NonNull
  public final TouchableConstraintLayout addCommentView;

  @NonNull
  public final AutoSuggestMentionsView commentAddBodyEt;

  @NonNull
  public final ImageView ivMention;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final AnimationView sendProgressBar;

  private ViewAddCommentBinding(@NonNull TouchableConstraintLayout rootView,
      @NonNull TouchableConstraintLayout addCommentView,
      @NonNull AutoSuggestMentionsView commentAddBodyEt, @NonNull ImageView ivMention,
      @NonNull ImageView ivSend, @NonNull AnimationView sendProgressBar) {
    this.rootView = rootView;
    this.addCommentView = addCommentView;
    this.commentAddBodyEt = commentAddBodyEt;
    this.ivMention = ivMention;
    this.ivSend = ivSend;
    this.sendProgressBar = sendProgressBar;
  }

  @Override
  @NonNull
  public TouchableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddCommentBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root of the wrong type fails with
    // ClassCastException even when every child is present.
    TouchableConstraintLayout addCommentView = (TouchableConstraintLayout) rootView;

    int id;
    missingId: {
      // Four lookups follow in fixed order: body text, mention icon, send icon, progress view. If
      // iv_send is absent, the first two succeed, the last is never tried, and the message names
      // iv_send.
      id = R.id.comment_add_body_et;
      AutoSuggestMentionsView commentAddBodyEt = ViewBindings.findChildViewById(rootView, id);
      if (commentAddBodyEt == null) {
        break missingId;
      }

      id = R.id.iv_mention;
      ImageView ivMention = ViewBindings.findChildViewById(rootView, id);
      if (ivMention == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.send_progress_bar;
      // The progress view is looked up like the others, so it must exist in the layout even when
      // hidden, since a view's visibility does not stop it being found by id.
      AnimationView sendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendProgressBar == null) {
        break missingId;
      }

      return new ViewAddCommentBinding((TouchableConstraintLayout) rootView, addCommentView,
          commentAddBodyEt, ivMention, ivSend, sendProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
