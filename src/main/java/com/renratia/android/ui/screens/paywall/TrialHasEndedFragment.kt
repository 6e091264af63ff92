/*
 * Shows the paywall screen's text and action button for one of two cases: an expired trial, read
 * from PaywallActivity's static fields, or a disabled account, read from Session. The ViewModel
 * comes from the host activity, so email requests made here and the emailSent events seen here go
 * through the activity's shared instance. The views are lateinit fields set in bind, so bind must
 * run before initViews or styleActionButton touch them. For admins of a disabled account, the
 * screen also shows a resend-email button and a footer link that opens Intercom support chat.
 */
package com.renratia.android.ui.screens.paywall

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackPaywallEmailAdmin
import com.renratia.android.utils.analytics.trackPaywallResendEmail
import com.renratia.android.utils.constants.AppConstants
import io.intercom.android.sdk.Intercom

class TrialHasEndedFragment : BaseFragment<PaywallControllerViewModel>() {
    override val layoutId: Int = R.layout.fragment_trial_has_ended
    /**
     * The ViewModel is scoped to the activity. lazy keeps the first result, so if this is first
     * read while no activity is attached, it stays null for the fragment's lifetime.
     */
    override val viewModel: PaywallControllerViewModel? by lazy {
        val activity = activity
        if (activity != null) ViewModelProvider(activity).get(PaywallControllerViewModel::class.java)
        else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email is sent automatically only for a disabled account, never for an expired trial.
        // The `!= true` check also sends it when Session.account is null.
        if (!PaywallActivity.isTrialExpired && (Session.account?.isPaywallEmailSent != true)) {
            viewModel?.sendPaywallAdminEmail()
        }
    }

    private lateinit var titleTV: TextView
    private lateinit var messageTV: TextView
    private lateinit var footerTV: TextView
    private lateinit var actionBtn: MaterialButton
    override fun bind(view: View) {
        titleTV = view.findViewById(R.id.title_tv)
        messageTV = view.findViewById(R.id.message_tv)
        footerTV = view.findViewById(R.id.footer_tv)
        actionBtn = view.findViewById(R.id.action_btn)
    }

    override fun initViews() {
        if (PaywallActivity.isTrialExpired) {
            initTrialExpiredViews()
        } else {
            initAccountDisabledViews()
        }
    }

    private fun initTrialExpiredViews() {
        // Takes the first space-separated word of the name, so "Ana Lopez" becomes "Ana". When the
        // name is null, the greeting falls back to "Hi".
        val nameWord = PaywallActivity.companyUserName?.split(" ")?.get(0) ?: "Hi"
        titleTV.text = getString(R.string.paywall_7_day_trial_has_ended_title, nameWord)
        messageTV.text = getString(
            R.string.paywall_7_day_trial_has_ended_message,
            PaywallActivity.accountOwnerName
        )
    }

    private fun initAccountDisabledViews() {
        val nameWord = Session.companyUserName?.split(" ")?.get(0) ?: "Hi"
        titleTV.text = getString(R.string.paywall_trial_has_ended_title, nameWord)
        // Admins and resellers get fixed messages. Every other account type gets a message that
        // includes the owner's name.
        when (Session.accountType) {
            AppConstants.AccountType.ADMIN -> {
                messageTV.text = getString(R.string.paywall_owner_message)
            }
            AppConstants.AccountType.RESELLER -> {
                messageTV.text = getString(R.string.paywall_reseller_message)
            }
            else -> {
                messageTV.text = getString(
                    R.string.paywall_non_owner_message,
                    Session.accountOwnerName
                )
            }
        }
        if (Session.accountType == AppConstants.AccountType.ADMIN) {
            if (Session.account?.isPaywallEmailSent == true) {
                styleActionButton(true, getString(R.string.paywall_resend_email))
            } else {
                // The button starts disabled as "check inbox". After 5000 ms it turns into an
                // enabled "resend" button.
                styleActionButton(false, getString(R.string.paywall_check_inbox))
                // Allow resending once the wait is over, if the screen is still attached
                Handler().postDelayed({
                    // getString needs an attached fragment, so the delayed restyle is skipped if
                    // the activity has gone by then.
                    activity?.let {
                        styleActionButton(true, getString(R.string.paywall_resend_email))
                    }
                }, 5000L)
            }
            // Each tap records analytics and asks for the email again. The confirmation arrives
            // through emailSent, which observe handles.
            actionBtn.setOnClickListener {
                analyticsTracker.trackPaywallResendEmail()
                viewModel?.sendPaywallAdminEmail()
            }
        } else if (Session.accountType == AppConstants.AccountType.NON_ADMIN) {
            // Non-admins get a button that emails the owner and shows the owner's first name.
            // Resellers and other types get no button here.
            styleActionButton(
                true, getString(R.string.paywall_email_owner,
                    Session.accountOwnerName.split(" ")[0])
            )
            actionBtn.setOnClickListener {
                analyticsTracker.trackPaywallEmailAdmin()
                EmailUtil.sendEmailTo(context, Session.accountOwner?.attributes?.primaryEmail)
            }
        }
        if (Session.accountType == AppConstants.AccountType.ADMIN) initFooterText()
    }

    /**
     * Enabled means white text on grape purple, and disabled means black_2 on grey_1. The button
     * is made visible in every call.
     */
    private fun styleActionButton(isEnabled: Boolean, text: String) {
        with(actionBtn) {
            this.isEnabled = isEnabled
            this.text = text
            setTextColor(resources.getColor(if (isEnabled) R.color.white else R.color.black_2, null))
            setBackgroundColor(resources.getColor(if (isEnabled) R.color.grape_purple else R.color.grey_1, null))
        }
        ViewUtil.setVisibility(actionBtn, true)
    }

    private fun initFooterText() {
        context?.let { context ->
            val chatWithSupportText = getString(R.string.paywall_chat_with_support)
            SpannableStringBuilder(getString(R.string.paywall_owner_footer, chatWithSupportText))
                .apply {
                    // Finds the support phrase inside the formatted footer so the span covers
                    // exactly that phrase. For example, if it starts at index 20 and has 17
                    // characters, the span covers 20 up to 37.
                    val startIndex = indexOf(chatWithSupportText)

                    setSpan(
                        object : ViewUtil.HyperlinkSpan() {
                            override fun onClick(tv: View) {
                                try {
                                    // Any exception from Intercom is logged as a warning instead
                                    // of crashing the tap.
                                    Intercom.client().displayMessenger()
                                } catch (e: Exception) {
                                    LogUtil.log(LogUtil.LogLevel.Warning, e.message)
                                }
                            }
                        }.apply {
                            hasUnderline = false
                            textColor = ContextCompat.getColor(context, R.color.teal_9)
                            typeface = Typeface.DEFAULT_BOLD
                        },
                        startIndex,
                        startIndex + chatWithSupportText.length,
                        0
                    )

                    footerTV.text = this
                    footerTV.isClickable = false
                    // LinkMovementMethod sends taps to the clickable span. The TextView's own
                    // click handling is switched off so that only the link reacts.
                    footerTV.movementMethod = LinkMovementMethod.getInstance()
                    footerTV.setOnClickListener(null)
                    ViewUtil.setVisibility(footerTV, true)
                }
        }
    }

    override fun observe() {
        super.observe()
        // Observing with viewLifecycleOwner ties the snackbar to the fragment's view, so it stops
        // when the view is destroyed.
        viewModel?.emailSent?.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(
                contentView,
                getString(R.string.paywall_email_sent),
                Snackbar.LENGTH_SHORT
            ).show()
        })
    }
}
