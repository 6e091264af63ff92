/*
 * A bottom tab bar whose selected tab and home-badge flag live in companion-object state, so they
 * are shared by every instance and outlive any one view. initTabs is called per tab to set icons,
 * and the tasks icon shifts position depending on whether pipelines are enabled. initialize
 * restores the stored selection and then installs a listener that records new selections, clears
 * the badge on the home tab, and switches the activity between portrait and free rotation. The
 * badge methods find the badge view inside the home tab's custom view and animate it; the shared
 * showHomeBadge flag decides whether showing it pulses or not.
 */
package com.renratia.android.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.renratia.android.R
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.utils.extensions.toPx

class NavigationTabLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * One second, used both as each pulse's length and as the step between pulse start delays.
         */
        private const val ANIMATION_TIME: Long = 1000

        private const val ANIMATION_SCALE_LARGE = 0.9f
        private const val ANIMATION_SCALE_SMALL = 0.4f

        const val BOTTOM_NAV_TAB_COLLABORATION: Int = 0
        const val BOTTOM_NAV_TAB_FEED: Int = 1
        const val BOTTOM_NAV_TAB_CONTACTS: Int = 2
        const val BOTTOM_NAV_TAB_COMPANIES: Int = 3
        const val BOTTOM_NAV_TAB_PIPELINES: Int = 4
        const val BOTTOM_NAV_TAB_TASKS: Int = 5

        /**
         * initialize reads this to reselect the last tab, and the tab listener writes it, so it
         * persists across recreated instances until reset.
         */
        var selectedNavigationItem: Int = 0

        var showHomeBadge: Boolean = false

        // Resets the static state shared across instances
        fun reset() {
            showHomeBadge = false
            selectedNavigationItem = 0
        }
    }

    // region initialization

    fun initTabs(tab: Tab, position: Int, isPipelinesEnabled: Boolean) {
        // Positions 0 to 3 always get the same icons. Positions 4 and 5 depend on
        // isPipelinesEnabled and are handled below.
        when (position) {
            BOTTOM_NAV_TAB_COLLABORATION -> tab.customView = getCollaborationTabIcon()
            BOTTOM_NAV_TAB_FEED -> tab.setIcon(R.drawable.ic_feed)
            BOTTOM_NAV_TAB_CONTACTS -> tab.setIcon(R.drawable.ic_contacts)
            BOTTOM_NAV_TAB_COMPANIES -> tab.setIcon(R.drawable.ic_business)
        }

        // With pipelines disabled, position 4 gets the tasks icon from the next check, and
        // position 5 gets no icon at all.
        if (isPipelinesEnabled && position == BOTTOM_NAV_TAB_PIPELINES) {
            tab.setIcon(R.drawable.ic_double_equal_arrows)
        }

        // Tasks tab sits one position earlier when pipelines are disabled
        if ((isPipelinesEnabled && position == BOTTOM_NAV_TAB_TASKS) ||
            (!isPipelinesEnabled && position == BOTTOM_NAV_TAB_PIPELINES)
        ) {
            tab.setIcon(R.drawable.ic_check_circle)
        }
    }

    fun initialize(activity: MainActivity) {
        // The stored tab is selected before the listener is added, so this restoring selection
        // does not trigger the badge removal or the orientation change.
        val selectedTab = getTabAt(selectedNavigationItem)
        selectedTab?.select()

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab?.position?.let {
                    // This writes the shared static value, which is what a later initialize call
                    // will restore.
                    selectedNavigationItem = it

                    // User tapped home, hide the home badge
                    if (selectedNavigationItem == BOTTOM_NAV_TAB_COLLABORATION) {
                        removeHomeBadge()
                    }

                    // Only the pipelines tab may rotate, the others stay in portrait
                    if (selectedNavigationItem == BOTTOM_NAV_TAB_PIPELINES) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    } else {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }

            override fun onTabUnselected(tab: Tab?) {
                // no-op
            }

            // Tapping home again also clears the badge, as onTabSelected does.
            override fun onTabReselected(tab: Tab?) {
                if (tab?.position == BOTTOM_NAV_TAB_COLLABORATION) {
                    removeHomeBadge()
                }
            }
        })

        // If an earlier instance left the flag set, the badge is redrawn here without pulsing.
        if (showHomeBadge) {
            showHomeBadgeWithoutAnimation()
        }
    }

    // endregion

    // region home badge

    fun showHomeBadge() {
        // The pulsing animation runs only when the badge is not already marked as shown. Repeated
        // calls just re-place it quietly.
        if (showHomeBadge) {
            showHomeBadgeWithoutAnimation()
        } else {
            showHomeBadgeWithAnimation()
        }
    }

    /**
     * Shows the badge on home view without animation.
     */
    private fun showHomeBadgeWithoutAnimation() {
        // When home is already selected, the method returns before setting the flag, so no badge
        // is recorded.
        if (selectedNavigationItem == BOTTOM_NAV_TAB_COLLABORATION) {
            return
        }

        val selectedTab = getTabAt(BOTTOM_NAV_TAB_COLLABORATION)
        if (selectedTab != null) {
            val customViewTab = selectedTab.customView
            if (customViewTab != null) {
                val badge = customViewTab.findViewById<View>(R.id.badge)
                if (badge != null) {
                    // No duration is set, so the animator's default is used. The badge becomes
                    // visible only when this animation ends.
                    badge.animate()
                        .translationY(badge.context.toPx(-1f))
                        .scaleX(ANIMATION_SCALE_LARGE)
                        .scaleY(ANIMATION_SCALE_LARGE)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                // no-op
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                badge.visibility = View.VISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                // no-op
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                // no-op
                            }
                        })
                }
            }
        }
        // The flag is set even if the tab, its custom view or the badge could not be found.
        showHomeBadge = true
    }

    /**
     * Shows the badge on home with animation.
     */
    private fun showHomeBadgeWithAnimation() {
        if (selectedNavigationItem == BOTTOM_NAV_TAB_COLLABORATION) {
            return
        }

        val selectedTab = getTabAt(BOTTOM_NAV_TAB_COLLABORATION)
        if (selectedTab != null) {
            val customViewTab = selectedTab.customView
            if (customViewTab != null) {
                val badge = customViewTab.findViewById<View>(R.id.badge)
                if (badge != null) {
                    // Unlike the quiet path, the badge is made visible at once, before its pulses
                    // start.
                    badge.visibility = View.VISIBLE

                    badge.animate()
                        .translationY(badge.context.toPx(-1f))
                        .scaleX(ANIMATION_SCALE_LARGE)
                        .scaleY(ANIMATION_SCALE_LARGE)
                        .setDuration(ANIMATION_TIME)

                    // Pulse the badge four times, one second apart
                    for (i in 0..3) {
                        val scaleX: ObjectAnimator
                        val scaleY: ObjectAnimator
                        // Even steps shrink to 0.4 and odd steps grow to 0.9. Pulse i starts at
                        // 1000 × (i + 1) ms, so the shrinks run at 1 s and 3 s and the grows at 2
                        // s and 4 s. The badge ends at scale 0.9 at about 5 s.
                        if (i % 2 == 0) {
                            scaleX = ObjectAnimator.ofFloat(
                                badge,
                                "scaleX",
                                ANIMATION_SCALE_SMALL
                            )
                            scaleX.setDuration(ANIMATION_TIME)

                            scaleY = ObjectAnimator.ofFloat(
                                badge,
                                "scaleY",
                                ANIMATION_SCALE_SMALL
                            )
                            scaleY.setDuration(ANIMATION_TIME)
                        } else {
                            scaleX = ObjectAnimator.ofFloat(
                                badge,
                                "scaleX",
                                ANIMATION_SCALE_LARGE
                            )
                            scaleX.setDuration(ANIMATION_TIME)

                            scaleY = ObjectAnimator.ofFloat(
                                badge,
                                "scaleY",
                                ANIMATION_SCALE_LARGE
                            )
                            scaleY.setDuration(ANIMATION_TIME)
                        }

                        val animSetXY = AnimatorSet()
                        animSetXY.playTogether(scaleX, scaleY)
                        animSetXY.startDelay = ANIMATION_TIME * (i + 1)
                        animSetXY.start()
                    }
                }
            }
        }
        showHomeBadge = true
    }

    fun removeHomeBadge() {
        val selectedTab = getTabAt(BOTTOM_NAV_TAB_COLLABORATION)
        if (selectedTab != null) {
            val customViewTab = selectedTab.customView
            if (customViewTab != null) {
                val badge = customViewTab.findViewById<View>(R.id.badge)
                if (badge != null) {
                    // The badge is hidden at once, whether or not the shrink animation below runs.
                    badge.visibility = View.INVISIBLE

                    // Only animate when badge was already present
                    if (showHomeBadge) {
                        badge.animate()
                            .translationY(badge.context.toPx(1f))
                            .scaleX(ANIMATION_SCALE_SMALL)
                            .scaleY(ANIMATION_SCALE_SMALL)
                            .setListener(null)
                    }
                }
            }
        }
        // The flag is cleared even when no badge view was found.
        showHomeBadge = false
    }

    // endregion

    // region helper methods

    private fun getCollaborationTabIcon(): View {
        // With a null parent, the layout_ attributes on the inflated root are not applied; the tab
        // supplies its own layout.
        return LayoutInflater
            .from(context)
            .inflate(R.layout.view_collaboration_tab, null)
    }

    // endregion
}
