/*
 * Declares one callback, onLoadMore, which receives the current page number as an int.
 */
package com.renratia.android.ui.views.interfaces;

public interface IinfiniteScrollListener {
    void onLoadMore(int current_page);
}
