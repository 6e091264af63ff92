package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.woxthebox.draglistview.DragItemAdapter

/**
 * Base ViewHolder which wraps the DragItemAdapter.ViewHolder so that we can hook into the itemView
 * for click listeners.
 */
open class BaseGridItemViewHolder
 /**
 * Constructor.
 *
 * @param itemView     The View to use for this View Holder, invariably the inflated view at the
 * layout representing this ViewHolder.
 * @param handleResId  The ID of the resource within the itemView to set an OnTouchListener on
 * in order to handle touch events to start dragging, if this
 * item is a draggable item.
 */
constructor(itemView: View, handleResId: Int) : DragItemAdapter.ViewHolder(itemView, handleResId, true) {

    /**
     * Fills the view with content from its ViewModel.
     *
     * If we are subclassing this, we are handed the view model of the passed-in type.
     *
     * @param viewModel The view model to configure this view off of.
     */
    open fun configureView(viewModel: BaseItemViewModel) {

        // Set the item click listener so that we can notify the viewModel when the entire item gets clicked.
        itemView.setOnClickListener { viewModel.onItemClicked() }
    }

}
