/*
 * Paywall screen with a back button and a button that asks the paywall view model to extend the
 * trial and then logs that action to analytics. The view model is built lazily from
 * authRepository, so injection has to finish before viewModel is first read.
 */
package com.renratia.android.ui.screens.paywall

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.analytics.trackPaywallExtendTrial
import javax.inject.Inject

class TrialExtensionFragment : BaseFragment<PaywallControllerViewModel>() {

    @Inject
    lateinit var authRepository: AuthRepository

    override val layoutId = R.layout.fragment_trial_extension
    /**
     * Scoped to the host activity, so other fragments of that activity that request this class get
     * the same instance; if first read while detached, lazy keeps the null for the fragment's
     * lifetime.
     */
    override val viewModel: PaywallControllerViewModel? by lazy {
        activity?.let {
            ViewModelProviders.of(it, PaywallControllerViewModel.Factory(authRepository))
                .get(PaywallControllerViewModel::class.java)
        }
    }

    private lateinit var backBtn: ImageView
    private lateinit var extendTrialBtn: MaterialButton

    override fun bind(view: View) {
        backBtn = view.findViewById(R.id.back_btn)
        extendTrialBtn = view.findViewById(R.id.extend_trial_btn)
    }

    override fun initViews() {
        backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
        extendTrialBtn.setOnClickListener {
            viewModel?.extendTrial()
            analyticsTracker.trackPaywallExtendTrial()
        }
    }
}
