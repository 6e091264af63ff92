/*
 * Returns true only when the fragment has an activity that is not finishing.
 */
package com.renratia.android.ui.fragments

import androidx.fragment.app.Fragment

fun Fragment.isRunning(): Boolean {
    return this.activity?.isFinishing == false
}
