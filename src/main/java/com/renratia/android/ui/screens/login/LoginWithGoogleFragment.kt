/*
 * Shows a login screen that offers Google sign-in or navigation to email login, with two avatar
 * layouts that shrink and fade in. Setup sizes each avatar layout to 130% of the device width and
 * 32% of its height. After the view is created, both layouts animate to full width and 16% height.
 * The Google button only asks the activity-scoped view model to start sign-in. Each company id
 * later emitted by that view model triggers the actual Google login.
 */
package com.renratia.android.ui.screens.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.extensions.getDeviceHeightInPercentage
import com.renratia.android.utils.extensions.getDeviceWidthInPercentage
import java.math.BigInteger

class LoginWithGoogleFragment : BaseFragment<LoginControllerViewModel>() {

    override val layoutId: Int = R.layout.fragment_login_with_google

    /**
     * Scoped to the activity, so fragments in the same activity share this instance; it is null
     * while the fragment has no activity.
     */
    override val viewModel: LoginControllerViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this).get(LoginControllerViewModel::class.java)
        }
    }

    private lateinit var topLayout: ConstraintLayout
    private lateinit var bottomLayout: ConstraintLayout
    private lateinit var loginWithGoogleButton: MaterialButton
    private lateinit var loginWithEmailButton: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animateTopAvatars()
    }

    override fun bind(view: View) {
        topLayout = view.findViewById(R.id.top_layout)
        bottomLayout = view.findViewById(R.id.bottom_layout)
        loginWithGoogleButton = view.findViewById(R.id.btn_login_with_google)
        loginWithEmailButton = view.findViewById(R.id.tv_login_with_email)
    }

    override fun initViews() {
        initAvatarsLayout(topLayout)
        initAvatarsLayout(bottomLayout)

        loginWithGoogleButton.setOnClickListener {
            viewModel?.startGoogleSignIn()
        }

        loginWithEmailButton.setOnClickListener {
            navigateTo(LoginWithGoogleFragmentDirections.actionToLoginWithEmail())
        }
    }

    private fun initAvatarsLayout(view: View) {
        // At 130% of the device width the layout is wider than the screen. A null context leaves
        // the size unchanged.
        context?.getDeviceWidthInPercentage(130f)?.let { width ->
            view.layoutParams.width = width
        }
        context?.getDeviceHeightInPercentage(32f)?.let { height ->
            view.layoutParams.height = height
        }
    }

    private fun animateTopAvatars() {
        // The target halves the 32% height set in initAvatarsLayout: on a 2000 px screen the
        // height goes from 640 to 320 and the width from 130% to 100%.
        animate(topLayout, context?.getDeviceWidthInPercentage(100f), context?.getDeviceHeightInPercentage(16f))
        animate(bottomLayout, context?.getDeviceWidthInPercentage(100f), context?.getDeviceHeightInPercentage(16f))
    }

    private fun animate(view: View, newWidth: Int?, newHeight: Int?) {
        // The animation starts from whatever size the layout params hold now.
        val oldWidth = view.layoutParams.width
        val oldHeight = view.layoutParams.height

        // A null target makes the animator run from the old value to itself, so that dimension
        // stays the same.
        val widthAnimator = ValueAnimator.ofInt(oldWidth, newWidth ?: oldWidth)
            .setDuration(ANIMATION_DURATION)
        widthAnimator.addUpdateListener { valueAnimator ->
            view.layoutParams.width = valueAnimator.animatedValue as Int
            // Changing layoutParams alone does not remeasure the view, so a layout pass is
            // requested on each frame.
            view.requestLayout()
        }

        val heightAnimator = ValueAnimator.ofInt(oldHeight, newHeight ?: oldHeight)
            .setDuration(ANIMATION_DURATION)
        heightAnimator.addUpdateListener { valueAnimator ->
            view.layoutParams.height = valueAnimator.animatedValue as Int
            view.requestLayout()
        }

        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            .setDuration(ANIMATION_DURATION)

        with(AnimatorSet()) {
            // Set on the AnimatorSet, the interpolator applies to all three child animators.
            this.interpolator = AccelerateDecelerateInterpolator()
            playTogether(widthAnimator, heightAnimator, alphaAnimator)
            start()
        }
    }

    override fun observe() {
        super.observe()
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so no
        // duplicate observers pile up when the view is recreated.
        viewModel?.companySelectionEvent?.observe(viewLifecycleOwner, Observer {
            onCompanySelected(it)
        })
    }

    private fun onCompanySelected(companyId: BigInteger) {
        viewModel?.loginWithGoogle(companyId)
    }

    companion object {
        private const val ANIMATION_DURATION = 1500L
    }
}
