/*
 * Email quick-reply row: a collapsed reply bar that can expand into an inline composer with a
 * recipients header, a body field and a send button. configureView must run before use. It hides
 * the composer, wires every listener and builds the first-use dialog. Tapping the bar or its reply
 * button sets isReplyAll, refreshes the recipients, then lets EmailUtil.handleEmailClickAction
 * choose one of three paths: open the composer, redirect to a full compose activity, or show the
 * dialog. Whichever button the dialog gets, it stores the setting and then opens the composer or
 * redirects. The shared isReplyAll flag is read by the recipients header, send, full view and
 * redirect.
 */
package com.renratia.android.ui.views.emailquickreply

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.ui.views.TouchableConstraintLayout
import com.renratia.android.ui.views.TouchableEditText
import com.renratia.android.ui.views.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.watcher.SimpleTextWatcher

/**
 * Acts as the bar's reply-button listener, so a plain reply from the bar arrives in
 * onReplyButtonClicked.
 */
class EmailQuickReplyView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), EmailQuickReplyBarView.IReplyButtonClickListener {

    companion object {
        /**
         * Milliseconds to wait after the composer becomes visible and takes focus before the
         * keyboard is requested.
         */
        private const val OPEN_KEYBOARD_DELAY = 100
    }

    private lateinit var emailQuickReplyBar: EmailQuickReplyBarView
    private lateinit var emailQuickReplyContentLayout: LinearLayout
    private var gestureDetector: GestureDetectorCompat? = null

    private lateinit var headerContainer: TouchableConstraintLayout
    private lateinit var replyDescriptionTV: TextView
    private lateinit var profileImageView: ProfileImageView
    private lateinit var recipientsTV: TextView
    private lateinit var fullReplyIV: ImageView
    private lateinit var bodyET: TouchableEditText
    private lateinit var sendButtonTV: TextView
    /**
     * Quoted original message, rebuilt on each configureView and appended after the typed body on
     * send; the user never edits it.
     */
    private var originalNonEditableMessageQuote: String? = null
    /**
     * True when the email has more than one recipient. The reply button resets it to false;
     * recipients, send, full view and redirect all read it.
     */
    private var isReplyAll: Boolean = false
    private var sendEmailFTUEDialog: ConfirmationBottomSheetDialog? = null
    /**
     * A single watcher instance, so configureBody can remove it before adding it again and a
     * repeated configureView never stacks duplicate watchers.
     */
    private val bodyTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            toggleSendButtonActiveState()
        }
    }

    init {
        // Inflating with attachToRoot true makes the inflated children part of this layout, so the
        // lookups below search this view.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.row_email_quick_reply_view, this, true)

        this.emailQuickReplyBar = view.findViewById(R.id.email_quick_reply_bar)
        this.emailQuickReplyContentLayout = view.findViewById(R.id.email_quick_reply_content)

        this.headerContainer = view.findViewById(R.id.email_quick_reply_header)
        this.replyDescriptionTV = view.findViewById(R.id.email_reply_description_tv)
        this.profileImageView = view.findViewById(R.id.email_reply_profile_image_view)
        this.recipientsTV = view.findViewById(R.id.email_reply_to_recipients_tv)
        this.fullReplyIV = view.findViewById(R.id.email_reply_full_iv)
        this.bodyET = view.findViewById(R.id.quick_reply_body_et)
        this.sendButtonTV = view.findViewById(R.id.email_quick_reply_send_tv)
    }

    fun configureView(emailViewModel: EmailItemViewModel) {
        // Set first because the bar and the recipients header both read isReplyAll.
        this.isReplyAll = isReplyAll(emailViewModel)
        configureEmailReplyBar(emailViewModel)
        // Each configuration starts collapsed, showing only the reply bar.
        ViewUtil.setVisibility(emailQuickReplyContentLayout, false)
        configureProfileImageView()
        configureRecipients(emailViewModel)
        configureBody(emailViewModel)
        configureSendButton(emailViewModel)
        configureFullReplyViewButton(emailViewModel)
        configureKeyboardDismissAction()
        configureEmailBottomSheetDialog(emailViewModel)
    }

    private fun configureEmailReplyBar(emailViewModel: EmailItemViewModel) {
        emailQuickReplyBar.configureView(emailViewModel, isReplyAll)
        emailQuickReplyBar.setReplyButtonClickListener(this)
        // Tapping the bar itself uses the recipient-count rule, unlike the reply button, which
        // forces a single reply.
        emailQuickReplyBar.setOnClickListener {
            isReplyAll = isReplyAll(emailViewModel)
            configureRecipients(emailViewModel)
            handleReplyClickAction(emailViewModel)
        }
    }

    private fun configureProfileImageView() {
        val companyProfile = Session.getCompanyUser()

        profileImageView.showEntity(
            companyProfile?.profileImageUrl,
            EntityType.CORRESPONDENCE,
            StringUtil.getInitialsFromText(companyProfile?.name)
        )
    }

    private fun configureRecipients(emailViewModel: EmailItemViewModel?) {
        recipientsTV.text = EmailUtil.buildReplyRecipientHeader(
            emailViewModel?.sender,
            emailViewModel?.allRecipients ?: emptyList(),
            isReplyAll
        )
    }

    private fun configureBody(emailViewModel: EmailItemViewModel) {
        bodyET.isVerticalScrollBarEnabled = true
        // Stops a scrolling parent from stealing drags inside the body. Returning false lets the
        // EditText still handle the touch for cursor placement and scrolling.
        bodyET.setOnTouchListener { _, _ ->
            requestDisallowInterceptTouchEvent(true)
            performClick()
            false
        }

        bodyET.removeTextChangedListener(bodyTextWatcher)
        bodyET.addTextChangedListener(bodyTextWatcher)

        bodyET.requestFocus()

        // Built from the model here, not at send time, so every send reuses the same quote.
        originalNonEditableMessageQuote =
            EmailUtil.buildEmailReplyQuoteNonEditable(emailViewModel.emailModel)
    }

    private fun configureFullReplyViewButton(emailViewModel: EmailItemViewModel) {
        fullReplyIV.setOnClickListener {
            emailViewModel.onFullViewButtonClicked(bodyET.text.toString(), isReplyAll)
        }
    }

    private fun configureSendButton(emailViewModel: EmailItemViewModel) {
        // Sets the initial enabled state before any typing; the watcher keeps it current
        // afterwards.
        this.toggleSendButtonActiveState()
        sendButtonTV.setOnClickListener {
            // The typed text is HTML-escaped and its newlines become <br>. For example, "a<b\nc"
            // becomes <div class="ltr">a&lt;b<br>c</div>, and then "<br>" plus the original quote
            // is appended.
            val messageBodyQuote =
                String.format(
                    "<div class=\"ltr\">%s</div>",
                    TextUtils.htmlEncode(bodyET.text.toString()).replace("\n", "<br>")
                )
            emailViewModel.onSendButtonClicked(
                messageBodyQuote + "<br>" + originalNonEditableMessageQuote,
                isReplyAll
            )
        }
    }

    private fun configureKeyboardDismissAction() {
        // A fling on the header hides the keyboard
        gestureDetector = GestureDetectorCompat(
            headerContainer.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    KeyboardUtil.hideKeyboard(this@EmailQuickReplyView.context, bodyET)
                    return true
                }
            }
        )

        // Every touch is consumed and fed to the detector, because a fling is only recognised
        // after the detector has seen the down and move events.
        headerContainer.setOnTouchListener { _, event ->
            performClick()
            event?.let {
                gestureDetector?.onTouchEvent(it)
            }
            true
        }
    }

    /**
     * Only onShowFTUEDialog shows this dialog. "No" stores false and redirects to the full
     * composer; "yes" stores true and opens the inline composer.
     */
    private fun configureEmailBottomSheetDialog(emailViewModel: EmailItemViewModel) {
        sendEmailFTUEDialog = ConfirmationBottomSheetDialog(
            getContext(),
            getContext().getString(R.string.send_reply_email_bottom_sheet_title),
            getContext().getString(R.string.send_reply_email_bottom_sheet_subtitle),
            R.drawable.ic_email,
            object : ConfirmationBottomSheetDialog.BottomSheetClickListener {
                override val noButtonTitleRes: Int
                    get() = R.string.auto_log_bottom_sheet_no_thanks

                override val yesButtonTitleRes: Int
                    get() = R.string.auto_log_bottom_sheet_try_it

                override fun onNoButtonClicked() {
                    SettingsUtil.setSendReplyEmailEnabled(false)
                    redirectReply(emailViewModel)
                }

                override fun onYesButtonClicked() {
                    SettingsUtil.setSendReplyEmailEnabled(true)
                    showQuickReplyComposer()
                }
            }
        )
    }

    private fun isReplyAll(emailViewModel: EmailItemViewModel): Boolean {
        // Example: two recipients give size 2 > 1, so reply-all; a single recipient gives a plain
        // reply.
        return emailViewModel.allRecipients.size > 1
    }

    fun showQuickReplyComposer() {
        emailQuickReplyBar.visibility = View.GONE
        emailQuickReplyContentLayout.visibility = View.VISIBLE
        // Focus is requested before the delayed call so the keyboard attaches to the body field
        // once it opens.
        bodyET.requestFocus()

        // The Handler is bound to the calling thread's looper, so this runs on the UI thread when
        // called from a click.
        Handler().postDelayed({
            KeyboardUtil.showKeyboard(context, bodyET)
        }, OPEN_KEYBOARD_DELAY.toLong())
    }

    private fun handleReplyClickAction(emailViewModel: EmailItemViewModel) {
        EmailUtil.handleEmailClickAction(object : EmailUtil.IEmailClickCallback {
            override fun onSendEmailEnabled() {
                showQuickReplyComposer()
            }

            override fun onSendEmailDisabled() {
                redirectReply(emailViewModel)
            }

            override fun onShowFTUEDialog() {
                sendEmailFTUEDialog?.show()
            }
        })
    }

    override fun onReplyButtonClicked(emailViewModel: EmailItemViewModel) {
        // The reply button always means reply to the sender only, whatever the recipient count.
        this.isReplyAll = false
        configureRecipients(emailViewModel)
        handleReplyClickAction(emailViewModel)
    }

    private fun redirectReply(emailViewModel: EmailItemViewModel?) {
        // isReplyAll decides whether the model includes everyone or just the sender; its to, cc
        // and subject lists seed the redirect.
        val emailComposeModel = emailViewModel?.getSendEmailModel(isReplyAll)

        val builder = IntentRouter.buildSendEmailRedirectActivity(
            emailComposeModel?.toList,
            emailComposeModel?.ccList,
            emailComposeModel?.subject
        )

        // The launch is posted on the app's activity bus, so the activity is started by a bus
        // listener rather than by this view.
        PWApp.get().activityBus.post(LaunchActivityEvent(builder!!))
    }

    private fun toggleSendButtonActiveState() {
        // The button is disabled and dimmed while StringUtil.isBlank reports the body blank, which
        // prevents sending an empty reply.
        if (StringUtil.isBlank(bodyET.text)) {
            sendButtonTV.isEnabled = false
            sendButtonTV.setTextColor(ContextCompat.getColor(context, R.color.black_3_percent_32))
        } else {
            sendButtonTV.isEnabled = true
            sendButtonTV.setTextColor(ContextCompat.getColor(context, R.color.accent))
        }
    }
}
