package com.renratia.android.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsUtil {

    /**
     * Sets up modern edge-to-edge handling for an activity with automatic status bar padding
     */
    fun setupActivityWindowInsets(activity: Activity) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        // Top padding comes from the status bar only, bottom padding from all system bars. Left
        // and right padding are kept, and earlier top and bottom padding is overwritten.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val statusBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

            // Apply top padding for status bar
            view.setPadding(
                view.paddingLeft,
                statusBarsInsets.top,
                view.paddingRight,
                systemBarsInsets.bottom
            )

            // Consuming stops the insets from reaching child views, so they do not apply them a
            // second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Sets up window insets for a specific view with customizable behavior
     */
    fun setupViewWindowInsets(
        view: View,
        respectStatusBar: Boolean = true,
        respectNavigationBar: Boolean = false
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val statusBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // The parent must supply MarginLayoutParams, or the cast throws. A margin whose flag
            // is false keeps its current value.
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            if (respectStatusBar) {
                layoutParams.topMargin = statusBarsInsets.top
            }
            if (respectNavigationBar) {
                layoutParams.bottomMargin = navigationBarsInsets.bottom
            }
            // Reassigning the params requests a new layout with the changed margins.
            v.layoutParams = layoutParams

            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Gets the status bar height for the given activity
     */
    fun getStatusBarHeight(activity: Activity): Int {
        // Returns 0 while the content view is not attached, because no insets exist yet.
        return ViewCompat.getRootWindowInsets(activity.findViewById(android.R.id.content))
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
    }

    /**
     * Gets the navigation bar height for the given activity
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        return ViewCompat.getRootWindowInsets(activity.findViewById(android.R.id.content))
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
    }

    /**
     * Returns whether the activity's window has a display cutout (API 28+)
     */
    fun hasDisplayCutout(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Also false before the decor view is attached.
            activity.window.decorView.rootWindowInsets?.displayCutout != null
        } else {
            false
        }
    }

    /**
     * Applies the system bar insets as margins on all sides of the view
     */
    fun applySafeAreaInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // All four margins are replaced by the system bar insets. The same MarginLayoutParams
            // rule applies as in setupViewWindowInsets.
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = systemBarsInsets.top
            layoutParams.bottomMargin = systemBarsInsets.bottom
            layoutParams.leftMargin = systemBarsInsets.left
            layoutParams.rightMargin = systemBarsInsets.right
            v.layoutParams = layoutParams

            WindowInsetsCompat.CONSUMED
        }
    }
}
