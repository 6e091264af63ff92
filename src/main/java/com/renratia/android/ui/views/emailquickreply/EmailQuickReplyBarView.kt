/*
 * A RelativeLayout bar that shows the company user's avatar, a "reply to" label and an optional
 * single-reply icon. init inflates the layout and finds its three child views. configureView then
 * fills them from an EmailItemViewModel. The click listener is stored separately and read only
 * when the icon is tapped, so setting it before or after configureView both work.
 */
package com.renratia.android.ui.views.emailquickreply

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType

class EmailQuickReplyBarView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var replyButtonClickListener: IReplyButtonClickListener? = null

    private val profileImageView: ProfileImageView
    private val replyToTV: TextView
    private val singleReplyIV: ImageView

    init {
        // The layout is inflated with attachToRoot set to true, so its children become children of
        // this view and findViewById can locate them.
        val rootView = LayoutInflater.from(context).inflate(R.layout.row_email_quick_reply_bar, this, true)

        profileImageView = rootView.findViewById(R.id.email_reply_bar_profile_iv)
        replyToTV = rootView.findViewById(R.id.email_reply_bar_reply_to_tv)
        singleReplyIV = rootView.findViewById(R.id.email_reply_bar_single_reply_iv)
    }

    /**
     * The label says multiple when replying to all, or when the company user sent to more than one
     * To recipient. Only To recipients are counted here. Otherwise a company-user email names
     * allRecipients[0], which is the first CC if the To list is empty. Any other email names the
     * sender.
     */
    fun configureView(emailViewModel: EmailItemViewModel, isReplyAll: Boolean) {
        configureProfileImageView()

        val isCompanyUser = EmailUtil.isCompanyUser(emailViewModel.sender?.email, Session.companyUser)
        val recipientSize = emailViewModel.recipients.size

        if (isReplyAll || (isCompanyUser && recipientSize > 1)) {
            replyToTV.text = context.getString(R.string.email_reply_to_multiple)
        } else {
            val replyToName = if (isCompanyUser) {
                emailViewModel.allRecipients[0].displayName
            } else {
                emailViewModel.sender?.displayName
            }

            replyToTV.text = context.getString(R.string.email_reply_to_single, replyToName)
        }

        // The icon shows only for reply-all on an email the company user did not send.
        configureReplyIcon(emailViewModel, isCompanyUser.not() && isReplyAll)
    }

    private fun configureProfileImageView() {
        // it may be null here, in which case a null image URL and null name are passed on.
        Session.companyUser.let {
            profileImageView.showEntity(
                    imageUrl = it?.profileImageUrl,
                    entityType = EntityType.CORRESPONDENCE,
                    fallbackText = StringUtil.getInitialsFromText(it?.name))
        }
    }

    private fun configureReplyIcon(emailViewModel: EmailItemViewModel, shouldShowIcon: Boolean) {
        ViewUtil.setVisibility(singleReplyIV, shouldShowIcon)
        // The listener is set again on each configureView, so a tap reports the most recently
        // configured view model.
        singleReplyIV.setOnClickListener {
            replyButtonClickListener?.onReplyButtonClicked(emailViewModel)
        }
    }

    fun setReplyButtonClickListener(replyButtonClickListener: IReplyButtonClickListener?) {
        this.replyButtonClickListener = replyButtonClickListener
    }

    interface IReplyButtonClickListener {
        fun onReplyButtonClicked(emailViewModel: EmailItemViewModel)
    }
}
