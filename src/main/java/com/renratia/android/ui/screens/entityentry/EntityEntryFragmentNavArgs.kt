/*
 * Returns the fragment's arguments bundle on each call, and throws IllegalStateException naming
 * the fragment when the arguments were never set.
 */
package com.renratia.android.ui.screens.entityentry

import android.os.Bundle
import androidx.fragment.app.Fragment

class EntityEntryFragmentNavArgs(fragment: Fragment) : () -> Bundle {
    private val fragment = fragment
    override fun invoke(): Bundle {
        val bundle = fragment.arguments
        if (bundle != null) {
            return bundle
        } else {
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
    }
}
