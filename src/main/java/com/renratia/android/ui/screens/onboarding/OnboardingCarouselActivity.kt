/*
 * Runs a six-slide onboarding carousel (pages 0 to 5) that adjusts its chrome as the user swipes,
 * asks for the notification permission on page 4, and offers contact import on page 5 before
 * handing off to MainActivity or ContactImportActivity. Every scroll callback writes currentPage
 * and then recomputes the logo, status bar, skip button, action button, footer and animation from
 * that one value. onPageSelected sends each funnel step to analytics once, using mostVisitedPage,
 * and marks the carousel completed in shared preferences. Permission results come back through
 * onRequestPermissionsResult, which either moves the flow on or shows a Snackbar offering a retry
 * or the system settings.
 */
package com.renratia.android.ui.screens.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.renratia.android.R
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.contactimport.ContactImportActivity
import com.renratia.android.ui.views.CustomRiveAnimationView
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.analytics.trackContactImportStartLater
import com.renratia.android.utils.analytics.trackFunnelBegin
import com.renratia.android.utils.analytics.trackFunnelComplete
import com.renratia.android.utils.analytics.trackFunnelStepComplete
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe

class OnboardingCarouselActivity : BaseActivity<BaseControllerViewModel>() {
    override val layoutId = R.layout.activity_onboarding_carousel

    private lateinit var logoIV: ImageView
    private lateinit var viewPager: ViewPager
    private lateinit var animationView: CustomRiveAnimationView
    private lateinit var goToAppButton: TextView
    private lateinit var actionButton: MaterialButton
    private lateinit var skipButton: TextView
    private lateinit var indicatorsLayout: LinearLayout

    /**
     * The page the UI is laid out for; onPageScrolled writes it, and the action button click
     * handler and onResume read it.
     */
    private var currentPage = 0
    /**
     * Highest page already reported to analytics; starting at -1 lets the first selected page pass
     * the position > mostVisitedPage test.
     */
    private var mostVisitedPage = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        initViews()
        setupFullScreen()

        // Written on every creation, so the flag only records that the carousel was opened at
        // least once, not that it was finished.
        SharedPreferencesUtil.putSharedPreferences(
            "PW_PREFERENCES",
            "onboarding_carousel_shown",
            true
        )
        analyticsTracker.trackFunnelBegin(FUNNEL)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the label after returning from a permission dialog or the settings screen: on
        // page 4 it changes from the allow-notifications text to "next" once POST_NOTIFICATIONS is
        // held.
        updateActionButton(currentPage)
    }

    private fun setupFullScreen() {
        // Lets the layout draw behind the system bars; the insets branch and the deprecated
        // systemUiVisibility flags request the same light-status-bar look on API 30+ and on older
        // versions.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        val contentView = findViewById<View>(android.R.id.content)
        // Posted so that it runs after the first layout pass, then zeroes the top and bottom
        // padding of the content view and keeps its left and right padding.
        contentView.post {
            contentView.setPadding(contentView.paddingLeft, 0, contentView.paddingRight, 0)
        }
    }

    private fun bind() {
        logoIV = findViewById(R.id.iv_logo)
        viewPager = findViewById(R.id.view_pager)
        animationView = findViewById(R.id.animation_view)
        goToAppButton = findViewById(R.id.btn_go_to_app)
        actionButton = findViewById(R.id.btn_action)
        skipButton = findViewById(R.id.tv_skip)
        indicatorsLayout = findViewById(R.id.indicators_layout)
    }

    private fun initViews() {
        viewPager.adapter = OnboardingSliderAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // ViewPager reports the page at the left edge while dragging, so a drag from page
                // 2 toward 3 keeps reporting 2 until the offset reaches the next page; the UI
                // therefore changes in whole-page steps.
                currentPage = position
                updateTheme(currentPage)
                updateSkipButton(currentPage)
                updateActionButton(currentPage)
                updateFooter(currentPage)
                // The animation gets the integer page as a float, so it jumps from one position to
                // the next and does not follow the drag offset.
                animationView.setNumberState("Travel", "Position", currentPage.toFloat())
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Each step is reported only when the page is further than any page seen before;
                // the sequence 1, 2, 1, 2 sends steps for 1 and 2 only once each.
                if (position > mostVisitedPage) {
                    mostVisitedPage = position
                    when (position) {
                        NOTIFICATIONS_INDEX -> {
                            analyticsTracker.trackFunnelStepComplete(FUNNEL, STEP_COMPLETE_PUSH_NOTIFICATIONS)
                        }
                        LAST_INDEX -> {
                            analyticsTracker.trackFunnelStepComplete(FUNNEL, STEP_COMPLETE_CELEBRATION)
                        }
                        // Pages 4 and 5 match the named constants above, pages 1 to 3 use literal
                        // indices, and page 0 sends no step.
                        1 -> { analyticsTracker.trackFunnelStepComplete(FUNNEL, STEP_COMPLETE_KEEP_IN_TOUCH) }
                        2 -> { analyticsTracker.trackFunnelStepComplete(FUNNEL, STEP_COMPLETE_TALK_TO_COPPER) }
                        3 -> { analyticsTracker.trackFunnelStepComplete(FUNNEL, STEP_COMPLETE_TRACK_PIPELINES) }
                    }
                }

                // Unlike the step tracking, this write repeats every time page 5 is selected.
                if (position == LAST_INDEX) {
                    SharedPreferencesUtil.putSharedPreferences(
                        "PW_PREFERENCES",
                        "onboarding_carousel_completed",
                        true
                    )
                }
            }
        })

        actionButton.setOnClickListener {
            // On page 4 the button asks for notifications, on page 5 it finishes the funnel and
            // starts contact import, and on every other page it moves to the next slide.
            when (currentPage) {
                NOTIFICATIONS_INDEX -> requestNotificationPermission()
                LAST_INDEX -> {
                    analyticsTracker.trackFunnelComplete(FUNNEL, STEP_COMPLETE_IMPORT_CONTACTS)
                    analyticsTracker.trackContactImportStartLater()
                    ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.ONBOARDING)
                }
                else -> navigateToNextSlide()
            }
        }

        goToAppButton.setOnClickListener {
            // The funnel completion step recorded depends on whether the user can access contacts,
            // which is the same check that hides the import button on page 5.
            if (VisibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
                analyticsTracker.trackFunnelComplete(FUNNEL, STEP_COMPLETE_GO_TO_APP_IMPORT_LATER)
            } else {
                analyticsTracker.trackFunnelComplete(FUNNEL, STEP_COMPLETE_GO_TO_APP)
            }
            MainActivity.start(this, false, false)
            finishAfterTransition()
        }

        // Skip leaves without recording funnel completion, unlike the go-to-app button.
        skipButton.setOnClickListener {
            MainActivity.start(this, false, false)
            finishAfterTransition()
        }
    }

    private fun updateTheme(position: Int) {
        // An explicit dark or light setting wins; any other setting falls back to the system
        // night-mode bit of the current configuration.
        val isDarkTheme = when (SettingsUtil.getCurrentTheme()) {
            SettingsUtil.Theme.DARK -> true
            SettingsUtil.Theme.LIGHT -> false
            else -> if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES) {
                true
            } else {
                false
            }
        }
        // Pages 0, 1 and 2 count as dark slides; pages 3 to 5 do not.
        val isDarkSlide = position <= DARK_THEME_LAST_INDEX
        updateLogo(isDarkTheme, isDarkSlide)
        updateSystemUiVisibility(isDarkSlide)
    }

    private fun updateLogo(isDarkTheme: Boolean, isDarkSlide: Boolean) {
        // The four combinations pair up: dark theme on a dark slide and light theme on a light
        // slide use the white logo, and the two mixed cases use the black one.
        val logo = when {
            isDarkTheme && isDarkSlide -> R.drawable.ic_copper_logo_white
            isDarkTheme && !isDarkSlide -> R.drawable.ic_copper_logo_black_3
            !isDarkTheme && isDarkSlide -> R.drawable.ic_copper_logo_black_3
            !isDarkTheme && !isDarkSlide -> R.drawable.ic_copper_logo_white
            else -> R.drawable.ic_copper_logo_white
        }
        logoIV.setImageResource(logo)
    }

    private fun updateSystemUiVisibility(isDarkStatusBar: Boolean) {
        // The true branch sets the light-status-bar appearance and the false branch clears it; on
        // API 30+ passing 0 with that mask clears only that bit.
        if (isDarkStatusBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    private fun updateSkipButton(position: Int) {
        // Skip is offered only on the notifications page (4).
        skipButton.visibility = if (position == NOTIFICATIONS_INDEX) View.VISIBLE else View.GONE
    }

    private fun updateActionButton(position: Int) {
        // On page 5 the import button is hidden when the user cannot access contacts, leaving only
        // the go-to-app button.
        if (position == LAST_INDEX && !VisibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.VISIBLE
        }
        // The label depends on the page: 0 shows explore, 4 shows "next" or "allow notifications"
        // depending on whether the permission is held, 5 shows import contacts, and the rest show
        // "next".
        actionButton.text = when(position) {
            WELCOME_INDEX -> getString(R.string.onboarding_action_explore)
            NOTIFICATIONS_INDEX -> if (PermissionsUtil.hasPermission(Manifest.permission.POST_NOTIFICATIONS))
                getString(R.string.common_next) else getString(R.string.onboarding_action_allow_notifications)
            LAST_INDEX -> getString(R.string.more_menu_item_import_contacts)
            else -> getString(R.string.common_next)
        }
    }

    private fun updateFooter(position: Int) {
        // The flag is true on every page except 5; on those pages the go-to-app button is hidden
        // but still takes up its space, and the dots are shown.
        val isSpecialSlide = position != LAST_INDEX
        goToAppButton.visibility = if (isSpecialSlide) View.INVISIBLE else View.VISIBLE
        indicatorsLayout.visibility = if (isSpecialSlide) View.VISIBLE else View.INVISIBLE

        // Dot i is tinted black_1 when it matches the page and grey_3 otherwise; children that are
        // not ImageViews are skipped, so the dots line up with pages only if the layout holds one
        // ImageView per page in order.
        for (i in 0 until indicatorsLayout.childCount) {
            val colorId = if (position == i) R.color.black_1 else R.color.grey_3
            val indicator = indicatorsLayout.getChildAt(i)
            if (indicator is ImageView) {
                indicator.setColorFilter(ContextCompat.getColor(this, colorId), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    private fun navigateToNextSlide() {
        // Called only from pages before 5 and from the notification flow on page 4, so the next
        // index never goes past the last slide.
        viewPager.currentItem = currentPage + 1
    }

    private fun requestNotificationPermission() {
        // On devices below API 33 and when the permission is already held, no dialog is shown and
        // the carousel moves straight on.
        if (!PermissionsUtil.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionsUtil.requestPermission(this, Manifest.permission.POST_NOTIFICATIONS,
                REQUEST_CODE_POST_NOTIFICATIONS)
        } else {
            navigateToNextSlide()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is judged on the grant array only; the branch is then chosen by request code,
        // and any other code is ignored here once the base class has handled it.
        val permissionsGranted = PermissionsUtil.verifyPermissions(grantResults)
        when (requestCode) {
            REQUEST_CODE_POST_NOTIFICATIONS -> {
                if (permissionsGranted) {
                    navigateToNextSlide()
                } else {
                    onPostNotificationPermissionDenied(permissions)
                }
            }
            REQUEST_CODE_CONTACTS_IMPORT -> {
                if (permissionsGranted) {
                    // The request code is passed on to ContactImportActivity, and the carousel
                    // finishes so it does not stay in the back stack.
                    ContactImportActivity.start(this, requestCode)
                    finishAfterTransition()
                } else {
                    onContactImportPermissionsDenied(permissions)
                }
            }
        }
    }

    private fun onContactImportPermissionsDenied(permissions: Array<String>) {
        // If any denied permission is in the NEVER_ALLOW state, a dialog can no longer be shown,
        // so the Snackbar links to the app's system settings and the early return prevents a
        // second Snackbar.
        permissions.forEach {
            if (PermissionsUtil.getPermissionState(this,
                            it) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SnackbarBuilder(this).build(getString(R.string.contact_import_permission_denied),
                        Snackbar.LENGTH_LONG)?.setAction(R.string.more_menu_item_settings) {
                    IntentRouter.launchSystemAppDetailsSettings(this)
                }?.show()
                return
            }
        }

        // For any other denial the Snackbar's allow action asks for the contact permissions again.
        SnackbarBuilder(this).build(getString(R.string.contact_import_permission_denied),
                Snackbar.LENGTH_LONG)?.setAction(R.string.action_allow) {
            ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.ONBOARDING)
        }?.show()
    }

    /**
     * Follows the same settings-or-retry logic as the contact case; its retry goes back through
     * requestNotificationPermission, so the API level and held-permission checks run again.
     */
    private fun onPostNotificationPermissionDenied(permissions: Array<String>) {
        permissions.forEach {
            if (PermissionsUtil.getPermissionState(this,
                            it) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SnackbarBuilder(this).build(getString(R.string.error_push_notifications_permission_denied),
                        Snackbar.LENGTH_LONG)?.setAction(R.string.more_menu_item_settings) {
                    IntentRouter.launchSystemAppDetailsSettings(this)
                }?.show()
                return
            }
        }

        SnackbarBuilder(this).build(getString(R.string.error_push_notifications_permission_denied),
                Snackbar.LENGTH_LONG)?.setAction(R.string.action_allow) {
            requestNotificationPermission()
        }?.show()
    }

    /**
     * Any PermissionsRequestEvent delivered to this activity on the Otto bus becomes a system
     * permission request, with the event's own request code, whose result arrives in
     * onRequestPermissionsResult.
     */
    @Subscribe
    fun onPermissionsRequest(event: PermissionsRequestEvent) {
        PermissionsUtil.requestPermissions(this, event.permissionsTypes, event.requestCode)
    }

    companion object {
        private const val FUNNEL = "onboarding_mobile"

        private const val STEP_COMPLETE_PUSH_NOTIFICATIONS = "push_notifications"
        private const val STEP_COMPLETE_TALK_TO_COPPER = "talk_to_copper"
        private const val STEP_COMPLETE_TRACK_PIPELINES = "track_pipelines"
        private const val STEP_COMPLETE_KEEP_IN_TOUCH = "keep_in_touch"
        private const val STEP_COMPLETE_CELEBRATION = "celebration"
        private const val STEP_COMPLETE_GO_TO_APP = "go_to_app"
        private const val STEP_COMPLETE_IMPORT_CONTACTS = "import_contacts"
        private const val STEP_COMPLETE_GO_TO_APP_IMPORT_LATER = "go_to_app_import_later"

        /**
         * These must stay distinct, because onRequestPermissionsResult routes results only by
         * these values.
         */
        private const val REQUEST_CODE_POST_NOTIFICATIONS = 104
        private const val REQUEST_CODE_CONTACTS_IMPORT = 205

        /**
         * These page indices must match the adapter's page order and the number of indicator dots;
         * 4 and 5 drive the permission and import behaviour.
         */
        private const val DARK_THEME_LAST_INDEX = 2
        private const val WELCOME_INDEX = 0
        private const val NOTIFICATIONS_INDEX = 4
        private const val LAST_INDEX = 5

        fun start(context: Context) {
            val intent = Intent(context, OnboardingCarouselActivity::class.java)
            // Clearing the task makes the carousel the only activity in it, so Back from here
            // leaves the app and does not return to an earlier screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
