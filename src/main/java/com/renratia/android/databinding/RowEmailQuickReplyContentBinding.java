/*
 * Holds direct references to the quick-reply content views: a send text view and a
 * TouchableEditText for the body under a ConstraintLayout root. bind looks up the send view first
 * and the body second, and throws with the resource name of whichever is missing first; both
 * inflate overloads end in bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.TouchableEditText;

public final class RowEmailQuickReplyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailQuickReplySendTv;

  @NonNull
  public final TouchableEditText quickReplyBodyEt;

  private RowEmailQuickReplyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailQuickReplySendTv, @NonNull TouchableEditText quickReplyBodyEt) {
    this.rootView = rootView;
    this.emailQuickReplySendTv = emailQuickReplySendTv;
    this.quickReplyBodyEt = quickReplyBodyEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailQuickReplyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailQuickReplyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater; a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_email_quick_reply_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailQuickReplyContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id, which the throw below reports.
    missingId: {
      id = R.id.email_quick_reply_send_tv;
      TextView emailQuickReplySendTv = ViewBindings.findChildViewById(rootView, id);
      if (emailQuickReplySendTv == null) {
        break missingId;
      }

      id = R.id.quick_reply_body_et;
      TouchableEditText quickReplyBodyEt = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyBodyEt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RowEmailQuickReplyContentBinding((ConstraintLayout) rootView,
          emailQuickReplySendTv, quickReplyBodyEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
