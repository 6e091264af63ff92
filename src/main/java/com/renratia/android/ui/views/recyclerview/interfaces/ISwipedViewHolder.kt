/*
 * Exposes a view holder's background and foreground views for swipe handling.
 */
package com.renratia.android.ui.views.recyclerview.interfaces

import android.view.View

interface ISwipedViewHolder {
    val backgroundView: View
    val foregroundView: View
}
