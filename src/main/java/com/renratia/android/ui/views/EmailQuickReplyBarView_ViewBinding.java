package com.renratia.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

/**
 * Connects EmailQuickReplyBarView's avatar, label and icon fields to the views with matching ids
 * inside a source view, and nulls them on unbind.
 */
public class EmailQuickReplyBarView_ViewBinding implements Unbinder {
  private EmailQuickReplyBarView target;

  @UiThread
  public EmailQuickReplyBarView_ViewBinding(EmailQuickReplyBarView target) {
    this(target, target);
  }

  @UiThread
  public EmailQuickReplyBarView_ViewBinding(EmailQuickReplyBarView target, View source) {
    this.target = target;

    // The lookup fails if the view with this id is missing or is not a ProfileImageView.
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.email_reply_bar_profile_iv, "field 'mProfileImageView'", ProfileImageView.class);
    target.mReplyToTv = Utils.findRequiredViewAsType(source, R.id.email_reply_bar_reply_to_tv, "field 'mReplyToTv'", TextView.class);
    target.mSingleReplyIv = Utils.findRequiredViewAsType(source, R.id.email_reply_bar_single_reply_iv, "field 'mSingleReplyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailQuickReplyBarView target = this.target;
    // Unbind works once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImageView = null;
    target.mReplyToTv = null;
    target.mSingleReplyIv = null;
  }
}
