/*
 * Runs the app's launch screen. Each resume runs a fixed chain of checks: rooted device,
 * maintenance toggle and paywall link. Only when none of them matches does it compare the
 * MAJOR_RELEASE toggle with a fixed version string and then refresh the session. The refresh runs
 * in SplashControllerViewModel after a delay, and its result returns through the authModel
 * LiveData to onSessionRefreshed. That method routes the user to login, to the paywall, or to
 * launchActivityForAuthSuccess, which subclasses override to change only that last step. The
 * observers registered in onCreate must exist before any refresh is posted so that its result
 * reaches this activity.
 */
package com.renratia.android.ui.screens.splash

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModelProvider
import com.renratia.android.R
import com.renratia.android.data.models.AccountOwnerModel
import com.renratia.android.data.models.AuthModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.appMaintenance.AppMaintenanceActivity
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.login.LoginActivity
import com.renratia.android.ui.screens.paywall.PaywallActivity
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.RootCheckerUtil
import com.renratia.android.utils.UriRouteParser
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.extensions.toPx
import com.renratia.android.utils.toggles.FeatureToggle
import com.renratia.android.utils.toggles.getString
import com.renratia.android.utils.toggles.isOn
import javax.inject.Inject

open class SplashActivity
    : BaseActivity<SplashControllerViewModel>() {

    @Inject
    lateinit var authRepository: AuthRepository

    private lateinit var logoIV: ImageView

    // Lazy so the factory reads authRepository on first access instead of at construction, when
    // the lateinit field is not yet set.
    override val viewModel: SplashControllerViewModel by lazy {
        ViewModelProvider(this, SplashControllerViewModel.Factory(authRepository))
            .get(SplashControllerViewModel::class.java)
    }

    // The session is initialized here instead, in onSessionRefreshed, once a valid AuthModel has
    // been received.
    override val automaticallyInitializeSession = false

    override val layoutId: Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind must come before initViews, which uses logoIV.
        bind()
        initViews()
        observe()
    }

    override fun onResume() {
        super.onResume()

        // The first matching branch wins, and only the last branch leads to a session refresh. A
        // rooted device, maintenance mode or a paywall link therefore never refreshes the session.
        if (RootCheckerUtil.isDeviceRooted()) {
            showRootedDeviceAlert()
        } else if (isOn(FeatureToggle.APP_UNDER_MAINTENANCE)) {
            AppMaintenanceActivity.start(this)
            finishAfterTransition()
        } else if (UriRouteParser.isPaywallUri(intent.data)) {
            openInBrowser(intent.data)
        } else {
            checkForAppUpdates()
        }
    }

    // Hands the URI to whatever outside app resolves ACTION_VIEW. This activity stays open
    // underneath.
    private fun openInBrowser(uri: Uri?) {
        //The deep linking handler is disabled while the URI is opened outside the app
        setDeepLinkingState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                uri
            )
        )
        // Re-enabled right after startActivity returns so that later links reach the handler
        // again.
        setDeepLinkingState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    }

    private fun setDeepLinkingState(componentEnabledState: Int) {
        val deepLinkHandlerComponentName = ComponentName(
            packageName,
            "com.renratia.android.ui.screens.splash.DeepLinkingHandlerActivity"
        )
        applicationContext.packageManager
            .setComponentEnabledSetting(
                deepLinkHandlerComponentName,
                componentEnabledState,
                PackageManager.DONT_KILL_APP
            )
    }

    private fun bind() {
        logoIV = findViewById(R.id.iv_logo)
    }

    private fun initViews() {
        logoIV.run {
            setImageResource(R.drawable.copper_primary)
            // Fades the logo in and moves it up by toPx(-48) over ANIMATION_DURATION.
            animate().alpha(1f).translationY(this@SplashActivity.toPx(-48.0f))
                .setDuration(ANIMATION_DURATION)
        }
    }

    /**
     * Checks if the current version is same or higher than the enforced [FeatureToggle.MAJOR_RELEASE] feature toggle,
     * if it's not it forces the user to update the app and it won't let him continue using the app,
     * that it's the implementation of [showForceUpdateDialog].
     */
    private fun checkForAppUpdates() {
        // The toggle value is compared part by part with 5.53.1. With "5.54.0", index 1 compares
        // 53 with 54 and shows the dialog. With "5.52.9", 53 is greater than 52, so the session is
        // refreshed. With "5.53.1", every part is equal and the length check below decides.
        try {
            val majorRelease = getString(FeatureToggle.MAJOR_RELEASE)
            val requiredVersion = "5.53.1".split(".")
            val applicationVersion = majorRelease.split(".")
            val size = applicationVersion.size.coerceAtMost(requiredVersion.size)
            var index = 0
            while (index < size) {
                val currentRequired = requiredVersion[index].toInt()
                val currentApplication = applicationVersion[index].toInt()
                if (currentRequired < currentApplication) {
                    showForceUpdateDialog()
                    return
                } else if (currentRequired > currentApplication) {
                    refreshSession()
                    return
                }
                index++
            }
            if (applicationVersion.size > requiredVersion.size) {
                showForceUpdateDialog()
            } else {
                // If there's not update available we proceed
                refreshSession()
            }
        } catch (dwe: Exception) {
            // A part that is not an integer throws NumberFormatException from toInt and ends up
            // here, so the flow continues to the session refresh.
            LogUtil.log(LogUtil.LogLevel.Error, dwe.message)
            // If there's any error we proceed
            refreshSession()
        }
    }

    private fun refreshSession() {
        // Delays the session request by MIN_SPLASH_DURATION, so the splash stays on screen at
        // least that long before any navigation.
        Handler(mainLooper).postDelayed({
            viewModel?.refreshSession()
        }, MIN_SPLASH_DURATION)
    }

    private fun showRootedDeviceAlert() {
        AlertDialog
            .Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.splash_rooted_device))
            .setPositiveButton(getString(R.string.common_close)) { dialog, _ ->
                dialog.dismiss()
                // The dialog cannot be dismissed any other way. Closing it ends every activity in
                // the task and then kills the process.
                finishAffinity()
                android.os.Process.killProcess(android.os.Process.myPid())
            }
            .show()
    }

    private fun showForceUpdateDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.app_update_title))
            .setMessage(
                getString(
                    R.string.app_update_message,
                    getString(FeatureToggle.MAJOR_RELEASE)
                )
            )
            .setCancelable(true)
            .setPositiveButton(getString(R.string.common_update)) { _, _ ->
                try {
                    // Tries a store app first through the market scheme. If nothing handles it,
                    // the web address is opened instead.
                    startActivity(
                        Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=$packageName"
                            )
                        )
                    )
                }
            }
            .create()
            .show()
    }

    override fun observe() {
        super.observe()
        // Receives each session result posted by SplashControllerViewModel.refreshSession,
        // including null on failure.
        viewModel?.authModel?.observe(this) {
            onSessionRefreshed(it)
        }
        // Delivers the result of viewModel.getAccountOwner, requested only from onAccountDisabled.
        viewModel?.accountOwner?.observe(this, EventObserver(::onAccountOwnerFetched))
    }

    @VisibleForTesting
    internal fun onSessionRefreshed(authModel: AuthModel?) {
        // A null model or a non-success errorCode signs the user out. A null errorCode counts as
        // success.
        if (authModel == null
            || authModel.errorCode.let { errorCode ->
                errorCode != null && errorCode != AppConstants.LoginResult.SUCCESS.errorCode
            }
        ) {
            session.signOut(this)
            LoginActivity.start(this)
        } else {
            // Must run before the isDisabled and Session checks, because onAccountDisabled reads
            // the session set up here.
            session.initialize(authModel)
            if (authModel.isDisabled()) {
                onAccountDisabled()
            } else {
                onAccountEnabled()
            }
        }
    }

    private fun onAccountDisabled() {
        unregisterPushNotifications()
        // An owner or provisioned account goes straight to the paywall. Any other account first
        // fetches its owner, and onAccountOwnerFetched then opens the paywall.
        if (Session.isAccountOwner() || Session.isAccountProvisioned()) {
            //Account owner goes directly to paywall, otherwise the account owner is fetched first.
            PaywallActivity.start(this)
        } else {
            viewModel?.getAccountOwner()
        }
    }

    private fun onAccountEnabled() {
        activatePushNotificationTokenIfNeeded()
        // Go to main app flow
        launchActivityForAuthSuccess()
    }

    override fun onAccountOwnerFetched(accountOwner: AccountOwnerModel?) {
        super.onAccountOwnerFetched(accountOwner)
        PaywallActivity.start(this)
    }

    // DeepLinkingHandlerActivity overrides this to start the link's activity stack. It calls this
    // version when building that stack fails.
    open fun launchActivityForAuthSuccess() {
        MainActivity.start(this, true, false)
    }

    companion object {
        private const val MIN_SPLASH_DURATION = 2000L //2 seconds
        /**
         * Half the splash delay, 1000 ms, so the logo animation finishes before the session
         * request starts.
         */
        private const val ANIMATION_DURATION = MIN_SPLASH_DURATION / 2L
    }
}
