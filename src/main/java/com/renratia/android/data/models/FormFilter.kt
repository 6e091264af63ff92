/*
 * An ActivityTypeFilter built with fixed id "-7", a form icon and false.
 */
package com.renratia.android.data.models

import com.renratia.android.PWApp
import com.renratia.android.R

class FormFilter : ActivityTypeFilter("-7", R.drawable.ic_form, false) {

    /**
     * Resolved once when the object is created, from the app context's string resources.
     */
    override val displayName: String = PWApp.getContext().getString(R.string.filter_type_form)
}
