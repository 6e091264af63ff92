/*
 * Hides or shows the soft keyboard through the system InputMethodManager, for a given view or for
 * the activity's focused view. Only the hide variants catch and log exceptions.
 */
package com.renratia.android.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {
    fun hideKeyboard(context : Context?, view : View?) {
        try {
            if (null == view) {
                return
            }

            // A null context or missing service leaves imm null, so the hide call is silently
            // skipped.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        catch (e : Exception) { LogUtil.log(LogUtil.LogLevel.Error, e, "Caught exception forcing keyboard closed") }
    }

    fun hideKeyboard(activity: Activity?) {
        try {
            // With no focused view there is no window token to close against, so nothing happens.
            if (null == activity || activity?.currentFocus == null) {
                return
            }

            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
        catch (e : Exception) { LogUtil.log(LogUtil.LogLevel.Error, e, "Caught exception forcing keyboard closed") }
    }

    fun showKeyboard(activity: Activity?) {
        if (activity == null) {
            return
        }

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.currentFocus, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Unlike hideKeyboard, a null view is not checked before the show request.
     */
    fun showKeyboard(context: Context?, view: View?) {
        // bring up keyboard
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
