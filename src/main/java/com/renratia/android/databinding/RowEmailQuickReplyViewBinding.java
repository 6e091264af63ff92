/*
 * Holds direct references to the quick-reply view's two children, an EmailQuickReplyBarView and a
 * LinearLayout for the content, under a LinearLayout root. bind looks up the bar before the
 * content and throws on the first one missing; both inflate overloads end in bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.emailquickreply.EmailQuickReplyBarView;

public final class RowEmailQuickReplyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmailQuickReplyBarView emailQuickReplyBar;

  @NonNull
  public final LinearLayout emailQuickReplyContent;

  private RowEmailQuickReplyViewBinding(@NonNull LinearLayout rootView,
      @NonNull EmailQuickReplyBarView emailQuickReplyBar,
      @NonNull LinearLayout emailQuickReplyContent) {
    this.rootView = rootView;
    this.emailQuickReplyBar = emailQuickReplyBar;
    this.emailQuickReplyContent = emailQuickReplyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailQuickReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailQuickReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_email_quick_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailQuickReplyViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the throw reports the first
    // missing child.
    missingId: {
      id = R.id.email_quick_reply_bar;
      EmailQuickReplyBarView emailQuickReplyBar = ViewBindings.findChildViewById(rootView, id);
      if (emailQuickReplyBar == null) {
        break missingId;
      }

      id = R.id.email_quick_reply_content;
      LinearLayout emailQuickReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (emailQuickReplyContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RowEmailQuickReplyViewBinding((LinearLayout) rootView, emailQuickReplyBar,
          emailQuickReplyContent);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
