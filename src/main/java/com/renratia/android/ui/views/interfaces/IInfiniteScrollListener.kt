/*
 * Callbacks that report the visible item range and ask for more items as a list scrolls.
 */
package com.renratia.android.ui.views.interfaces

interface IInfiniteScrollListener {

    fun onScrollTo(
        firstVisibleItem: Int,
        lastVisibleItem: Int
    )

    fun onLoadMore(totalItemsCount: Int)
}
