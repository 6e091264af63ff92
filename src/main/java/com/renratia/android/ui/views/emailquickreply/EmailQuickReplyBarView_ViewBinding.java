/*
 * Wires a quick-reply bar to its profile image, reply-to text and single-reply icon by id, and
 * clears them again on unbind. The two-argument constructor lets the ids be searched under a view
 * other than the bar, while the one-argument form searches the bar itself.
 */
package com.renratia.android.ui.views.emailquickreply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public class EmailQuickReplyBarView_ViewBinding implements Unbinder {
  private EmailQuickReplyBarView target;

  public EmailQuickReplyBarView_ViewBinding(EmailQuickReplyBarView target) {
    this(target, target);
  }

  public EmailQuickReplyBarView_ViewBinding(EmailQuickReplyBarView target, View source) {
    this.target = target;

    // The profile view must be a ProfileImageView, not just any ImageView, or the type check
    // rejects it with an exception.
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.email_reply_bar_profile_iv, "field 'mProfileImageView'", ProfileImageView.class);
    target.mReplyToTv = Utils.findRequiredViewAsType(source, R.id.email_reply_bar_reply_to_tv, "field 'mReplyToTv'", TextView.class);
    target.mSingleReplyIv = Utils.findRequiredViewAsType(source, R.id.email_reply_bar_single_reply_iv, "field 'mSingleReplyIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmailQuickReplyBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImageView = null;
    target.mReplyToTv = null;
    target.mSingleReplyIv = null;
  }
}
