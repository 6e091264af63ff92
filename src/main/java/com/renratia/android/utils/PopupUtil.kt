/*
 * Builds a PopupMenu anchored to a view, with one item per string and the list position as item id
 * and order; returns null without an anchor.
 */
package com.renratia.android.utils

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu

object PopupUtil {

    fun buildPopupMenu(context: Context, anchor: View?, items: MutableList<String>): PopupMenu?{
        var popupMenu: PopupMenu? = null
        anchor?.let {
            popupMenu = PopupMenu(context, it)
            for(i in 0..items.size - 1) {
                popupMenu?.menu?.add(0, i, i, items[i])
            }
        }
        return popupMenu
    }

}
