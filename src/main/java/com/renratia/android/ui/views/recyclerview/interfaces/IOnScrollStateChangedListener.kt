/*
 * Callback contract that receives a RecyclerView and its new scroll state value.
 */
package com.renratia.android.ui.views.recyclerview.interfaces

import androidx.recyclerview.widget.RecyclerView

interface IOnScrollStateChangedListener {
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
}
