/*
 * Two-step contract: bind looks up views, then refresh fills them.
 */
package com.renratia.android.ui.screens.activitylog.headers

import android.content.Context
import android.view.View

interface ActivityLogDetailsHeader {

    fun bind(layout: View)

    fun refresh(context: Context)
}
