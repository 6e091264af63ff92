/*
 * Callback contract that receives a RecyclerView and its horizontal and vertical scroll deltas.
 */
package com.renratia.android.ui.views.recyclerview.interfaces

import androidx.recyclerview.widget.RecyclerView

interface IOnScrolledListener {
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
}
