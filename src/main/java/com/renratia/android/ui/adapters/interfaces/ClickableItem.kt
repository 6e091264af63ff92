/*
 * Callback for a click on a list item's view, given its position.
 */
package com.renratia.android.ui.adapters.interfaces

import android.view.View

interface ClickableItem {

    fun onItemClick(itemView: View, position: Int)
}
