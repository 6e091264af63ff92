/*
 * Callback contract that receives a RecyclerView together with its horizontal and vertical scroll
 * amounts.
 */
package com.renratia.android.ui.recyclerview.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface IOnScrolledListener {

    void onScrolled(final RecyclerView recyclerView, final int dx, final int dy);
}
