package com.renratia.android.utils.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets an [View.OnClickListener] on the [View] found in the [RecyclerView.ViewHolder].
 *
 * @param clickListener - [View.OnClickListener]
 */
fun RecyclerView.ViewHolder.setOnClickListener(clickListener: View.OnClickListener) {
  // Uses the whole item view, which replaces any earlier listener on it.
  itemView.setOnClickListener(clickListener)
}

/**
 * Sets an click handler lambda on the [View] found in the [RecyclerView.ViewHolder].
 *
 * @param onClick - method to call when the view is clicked.
 */
fun RecyclerView.ViewHolder.setOnClickListener(onClick: () -> Unit) {
  // The clicked view is not passed on to the lambda.
  itemView.setOnClickListener { onClick() }
}
