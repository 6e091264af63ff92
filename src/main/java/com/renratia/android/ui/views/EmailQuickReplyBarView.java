/*
 * Renders a reply bar with the signed-in user's avatar, a "reply to" label and a single-reply
 * icon. configureView decides whether the reply goes to one person or several, based on whether
 * the sender is a teammate, the recipient count and the reply-all flag. The icon forwards clicks
 * to whatever listener is set at click time.
 */
package com.renratia.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EmailRecipientModel;
import com.renratia.android.session.Session;
import com.renratia.android.ui.viewmodels.EmailViewModel;
import com.renratia.android.utils.PWEmailUtil;
import com.renratia.android.utils.PWViewUtil;
import com.renratia.android.utils.StringUtil;
import com.renratia.android.utils.constants.EntityType;

/**
 * Custom view that renders a relative layout with {@link ProfileImageView}, `reply to` Text view, single reply icon imageView
 */
public class EmailQuickReplyBarView extends RelativeLayout {

    /**
     * Callback for reply button clicks
     */
    public interface IReplyButtonClickListener {
        /**
         * Receives the same view model that configureView was given.
         */
        void onReplyButtonClicked(final EmailViewModel emailViewModel);
    }

    @BindView(R.id.email_reply_bar_profile_iv)
    protected ProfileImageView mProfileImageView;
    @BindView(R.id.email_reply_bar_reply_to_tv)
    protected TextView mReplyToTv;
    @BindView(R.id.email_reply_bar_single_reply_iv)
    protected ImageView mSingleReplyIv;

    /**
     * Null until setReplyButtonClickListener runs; icon clicks are ignored while it is null.
     */
    protected IReplyButtonClickListener mReplyButtonClickListener; // Override point

    public EmailQuickReplyBarView(Context context) {
        super(context);
        init(context);
    }

    public EmailQuickReplyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.row_email_quick_reply_bar, this, true);
        ButterKnife.bind(this);
    }

    public void configureView(@NonNull final EmailViewModel emailViewModel, boolean shouldReplyAll) {
        // Configure avatar
        configureProfileImageView();

        // Configure text
        boolean deliveredToTeammate = PWEmailUtil.isCompanyUser(emailViewModel.getSender().getEmail(), Session.Companion.getCompanyUser());
        // For example, with reply-all off and a teammate sender, two recipients give the multiple
        // label. A single recipient gives the single label naming the first recipient.
        boolean replyToMultiple = shouldReplyAll || (deliveredToTeammate && emailViewModel.getRecipients().size() > 1);

        if (replyToMultiple) {
            mReplyToTv.setText(getContext().getString(R.string.email_reply_to_multiple));
        } else {
            // Casts the first entry of getAllRecipients to EmailRecipientModel, so that list must
            // be non-empty with such an entry first when the sender is a teammate.
            String replyTo = deliveredToTeammate ? ((EmailRecipientModel) emailViewModel.getAllRecipients().get(0)).getDisplayName() : emailViewModel.getSender().getDisplayName();
            mReplyToTv.setText(getContext().getString(R.string.email_reply_to_single, replyTo));
        }

        // Configure reply-to-all single button
        // Show for loggedUser receiving & sending to multiple recipients
        boolean singleReply = !deliveredToTeammate && replyToMultiple;
        // When the sender is not a teammate, replyToMultiple equals shouldReplyAll, so the icon
        // shows only for reply-all on mail from someone outside the team.
        configureReplyIcon(emailViewModel, singleReply);
    }

    private void configureProfileImageView() {
        CompanyUserModel companyUser = Session.Companion.getCompanyUser();
        mProfileImageView.showEntity(companyUser.getProfileImageUrl(),
                                    EntityType.CORRESPONDENCE,
                                    StringUtil.INSTANCE.getInitialsFromText(companyUser.getName()));
    }

    /**
     * The listener is replaced on each call and reads the field at click time, so a listener set
     * later still receives clicks.
     */
    private void configureReplyIcon(@NonNull final EmailViewModel emailViewModel, boolean forReply) {
        PWViewUtil.setVisibility(mSingleReplyIv, forReply);
        mSingleReplyIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mReplyButtonClickListener != null) {
                    mReplyButtonClickListener.onReplyButtonClicked(emailViewModel);
                }
            }
        });
    }

    public void setReplyButtonClickListener(@NonNull IReplyButtonClickListener listener) {
        mReplyButtonClickListener = listener;
    }
}
