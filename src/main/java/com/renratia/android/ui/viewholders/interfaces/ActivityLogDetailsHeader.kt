/*
 * Contract for an activity-log details header: bound to a layout view, refreshed with a Context.
 */
package com.renratia.android.ui.viewholders.interfaces

import android.content.Context
import android.view.View

interface ActivityLogDetailsHeader {
    fun bind(layout: View)
    fun refresh(context: Context)
}
