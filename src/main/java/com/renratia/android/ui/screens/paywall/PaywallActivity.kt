/*
 * Full-screen paywall that replaces the whole task when launched. Callers pass trial details
 * through companion properties, which the second start writes before sending the intent and which
 * stay set for the life of the process. The view model is built lazily through a factory holding
 * the injected repository. onCreate reports the view to analytics with the current account type.
 */
package com.renratia.android.ui.screens.paywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.renratia.android.R
import com.renratia.android.data.repositories.PaywallRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.utils.analytics.trackPaywallView
import javax.inject.Inject

class PaywallActivity : BaseActivity<PaywallControllerViewModel>() {

    companion object {
        /**
         * The one-argument start leaves these three properties as they were, so values from an
         * earlier expired-trial launch persist.
         */
        var isTrialExpired = false
        var companyUserName: String? = null
        var accountOwnerName: String? = null

        fun start(context: Context) {
            val starter = Intent(context, PaywallActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

        fun start(context: Context, companyUserName: String?, accountOwnerName: String?) {
            isTrialExpired = true
            this.companyUserName = companyUserName
            this.accountOwnerName = accountOwnerName
            val starter = Intent(context, PaywallActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }

    override val automaticallyInitializeSession: Boolean = false

    @Inject
    lateinit var paywallRepository: PaywallRepository

    /**
     * First access must come after injection, or reading the lateinit repository throws.
     */
    override val viewModel: PaywallControllerViewModel by lazy {
        ViewModelProvider(
            this,
            PaywallControllerViewModel.Factory(paywallRepository)
        ).get(PaywallControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.activity_paywall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe()
        analyticsTracker.trackPaywallView(Session.accountType.value)
    }

    override fun onBackPressed() {
        // Back only finishes this activity, running its exit transition if it has one.
        finishAfterTransition()
    }

}
