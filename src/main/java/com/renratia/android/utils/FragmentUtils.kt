/*
 * Replaces whatever fragment sits in R.id.fragment_container with the given one under fragmentTag
 * and commits; a null fragment throws at the !! check.
 */
package com.renratia.android.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renratia.android.R

object FragmentUtils {
    fun transitionTo(fragment: Fragment?, fragmentTag: String?, fragmentManager: FragmentManager) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment!!, fragmentTag)
        transaction.commit()
    }
}
