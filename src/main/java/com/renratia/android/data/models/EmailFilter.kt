/*
 * An ActivityTypeFilter built with "6" and the email icon, whose label comes from the app's string
 * resources.
 */
package com.renratia.android.data.models

import com.renratia.android.PWApp
import com.renratia.android.R

class EmailFilter : ActivityTypeFilter("6", R.drawable.ic_email) {
    override val displayName: String = PWApp.getContext().getString(R.string.filter_type_email)
}
