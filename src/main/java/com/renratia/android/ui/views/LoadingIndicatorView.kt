/*
 * Inflates the loading-indicator layout into this LinearLayout. It takes only a Context, so it is
 * meant to be created in code rather than from XML attributes.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renratia.android.R

class LoadingIndicatorView(context: Context) : LinearLayout(context) {

    // region initialization

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_loading_indicator, this, true)
    }

    // endregion
}
