/*
 * Binds the full quick-reply view: the reply bar, the content area with its header, description,
 * profile image and recipients, the full-reply icon, the body editor and the send button. The
 * constructor looks up all nine references by id under the source view, and unbind sets them back
 * to null, so the view may use them only between binding and unbinding.
 */
package com.renratia.android.ui.views.emailquickreply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;
import com.renratia.android.ui.views.TouchableConstraintLayout;
import com.renratia.android.ui.views.TouchableEditText;

public class EmailQuickReplyView_ViewBinding implements Unbinder {
  private EmailQuickReplyView target;

  public EmailQuickReplyView_ViewBinding(EmailQuickReplyView target) {
    this(target, target);
  }

  public EmailQuickReplyView_ViewBinding(EmailQuickReplyView target, View source) {
    this.target = target;

    // Only the reference to the bar is stored here; this class never touches the bar's own profile
    // image, text or icon fields.
    target.mEmailQuickReplyBar = Utils.findRequiredViewAsType(source, R.id.email_quick_reply_bar, "field 'mEmailQuickReplyBar'", EmailQuickReplyBarView.class);
    target.mEmailQuickReplyContentLl = Utils.findRequiredViewAsType(source, R.id.email_quick_reply_content, "field 'mEmailQuickReplyContentLl'", LinearLayout.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.email_quick_reply_header, "field 'mHeaderContainer'", TouchableConstraintLayout.class);
    target.mReplyDescriptionTv = Utils.findRequiredViewAsType(source, R.id.email_reply_description_tv, "field 'mReplyDescriptionTv'", TextView.class);
    // This profile image has a different id from the one inside the bar, so the two
    // ProfileImageView fields refer to separate views.
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.email_reply_profile_image_view, "field 'mProfileImageView'", ProfileImageView.class);
    target.mRecipientsTv = Utils.findRequiredViewAsType(source, R.id.email_reply_to_recipients_tv, "field 'mRecipientsTv'", TextView.class);
    target.mFullReplyIv = Utils.findRequiredViewAsType(source, R.id.email_reply_full_iv, "field 'mFullReplyIv'", ImageView.class);
    // The body and header must be the custom TouchableEditText and TouchableConstraintLayout
    // types, and plain widgets with these ids fail the type check.
    target.mBodyEt = Utils.findRequiredViewAsType(source, R.id.quick_reply_body_et, "field 'mBodyEt'", TouchableEditText.class);
    target.mSendButtonTv = Utils.findRequiredViewAsType(source, R.id.email_quick_reply_send_tv, "field 'mSendButtonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailQuickReplyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailQuickReplyBar = null;
    target.mEmailQuickReplyContentLl = null;
    target.mHeaderContainer = null;
    target.mReplyDescriptionTv = null;
    target.mProfileImageView = null;
    target.mRecipientsTv = null;
    target.mFullReplyIv = null;
    target.mBodyEt = null;
    target.mSendButtonTv = null;
  }
}
