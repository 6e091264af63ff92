/*
 * Builds Material snackbars on the activity's root view, or on its content view when no root is
 * found, with a fixed action text color. The last snackbar lives in a companion field shared by
 * every builder, so while it is shown each build call returns null. The other two overloads
 * delegate to the message overload.
 */
package com.renratia.android.ui.views

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.renratia.android.R
import com.renratia.android.utils.extensions.toPx

class SnackbarBuilder(activity: Activity?) {

    /**
     * Stays null when the activity is null or neither id is found; every build then returns null.
     */
    private var view: View? = activity?.findViewById(R.id.activity_root)
        ?: activity?.findViewById(android.R.id.content)

    fun build(messageId: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar? {

        return view?.resources?.getString(messageId)?.let { build(it, length) }

    }

    fun build(message: String, length: Int = Snackbar.LENGTH_SHORT): Snackbar? {

        // A snackbar that is still on screen is not replaced
        if (snackbar?.isShown == true) return null

        snackbar = view?.let {
            Snackbar.make(it, message, length)
                .setActionTextColor(ContextCompat.getColor(it.context, R.color.indigo_4))
        }

        return snackbar
    }

    fun build(view: View?, message: String, length: Int = Snackbar.LENGTH_SHORT): Snackbar? {

        // A non-null view replaces the stored host for later calls on this builder too.
        if (null != view) this.view = view
        build(message, length) ?: return null
        // Shift the snackbar up when it is anchored to a given view
        if (null != view) snackbar?.view?.translationY = view.context?.toPx(-70f)!!

        return snackbar
    }


    companion object {
        /**
         * Shared by all instances, so the "still shown" check spans builders.
         */
        private var snackbar: Snackbar? = null
    }
}
