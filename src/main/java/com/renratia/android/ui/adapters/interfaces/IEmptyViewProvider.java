package com.renratia.android.ui.adapters.interfaces;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty view provider returns layout and handles view logic
 */
public interface IEmptyViewProvider {

    /**
     * Get layout resource id
     */
    @LayoutRes
    int getLayout();

    /**
     * Handle the ViewHolder logic
     */
    public void bindViewModel(RecyclerView.ViewHolder holder, int position);

}
