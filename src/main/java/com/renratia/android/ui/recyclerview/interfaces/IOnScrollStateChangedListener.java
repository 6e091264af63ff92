/*
 * Callback contract that receives a RecyclerView together with its new scroll state constant.
 */
package com.renratia.android.ui.recyclerview.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface IOnScrollStateChangedListener {

    void onScrollStateChanged(final RecyclerView recyclerView, final int newState);
}
