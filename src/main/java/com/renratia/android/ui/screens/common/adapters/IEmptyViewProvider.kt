/*
 * Pairs a layout id with a callback that binds a RecyclerView view holder at a given position.
 */
package com.renratia.android.ui.screens.common.adapters

import androidx.recyclerview.widget.RecyclerView

interface IEmptyViewProvider {
    val layout: Int
    fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int)
}
