/*
 * Describes a phone app by icon, name, package name and installed state.
 */
package com.renratia.android.data.models

import android.graphics.drawable.Drawable

data class PhoneAppModel(

        val icon: Drawable?,
        val name: String,
        val packageName: String,
        val isInstalled: Boolean
)
