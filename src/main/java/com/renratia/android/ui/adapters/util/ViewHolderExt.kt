/*
 * Attaches a click listener to a view holder's item view; the lambda overload ignores which view
 * was clicked.
 */
package com.renratia.android.ui.adapters.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.setOnClickListener(clickListener: View.OnClickListener) {
    itemView.setOnClickListener(clickListener)
}

fun RecyclerView.ViewHolder.setOnClickListener(onClick: () -> Unit) {
    itemView.setOnClickListener { onClick() }
}
