/*
 * Fills each view field of EmailQuickReplyView from the given source view by resource id, checking
 * each one's type, and clears them again on unbind. ButterKnife.bind(this) in the view reaches the
 * one-argument constructor, which uses the view itself as the place to search.
 */
package com.renratia.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;

public class EmailQuickReplyView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EmailQuickReplyView target;

  public EmailQuickReplyView_ViewBinding(EmailQuickReplyView target) {
    this(target, target);
  }

  public EmailQuickReplyView_ViewBinding(EmailQuickReplyView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the inflated layout or the
    // view has another type, so the layout and these fields must match.
    target.mEmailQuickReplyBar = Utils.findRequiredViewAsType(source, R.id.email_quick_reply_bar, "field 'mEmailQuickReplyBar'", EmailQuickReplyBarView.class);
    target.mEmailQuickReplyContentLl = Utils.findRequiredViewAsType(source, R.id.email_quick_reply_content, "field 'mEmailQuickReplyContentLl'", LinearLayout.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.email_quick_reply_header, "field 'mHeaderContainer'", TouchableConstraintLayout.class);
    target.mReplyDescriptionTv = Utils.findRequiredViewAsType(source, R.id.email_reply_description_tv, "field 'mReplyDescriptionTv'", TextView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.email_reply_profile_image_view, "field 'mProfileImageView'", ProfileImageView.class);
    target.mRecipientsTv = Utils.findRequiredViewAsType(source, R.id.email_reply_to_recipients_tv, "field 'mRecipientsTv'", TextView.class);
    target.mFullReplyIv = Utils.findRequiredViewAsType(source, R.id.email_reply_full_iv, "field 'mFullReplyIv'", ImageView.class);
    target.mBodyEt = Utils.findRequiredViewAsType(source, R.id.quick_reply_body_et, "field 'mBodyEt'", TouchableEditText.class);
    target.mSendButtonTv = Utils.findRequiredViewAsType(source, R.id.email_quick_reply_send_tv, "field 'mSendButtonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailQuickReplyView target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to its children; the view must not use them
    // after this.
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
