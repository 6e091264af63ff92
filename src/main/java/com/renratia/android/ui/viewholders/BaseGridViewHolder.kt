/*
 * Base holder for draggable grid rows that binds ButterKnife fields on itself in both
 * constructors. The two-argument form turns drag on long press off.
 */
package com.renratia.android.ui.viewholders

import android.view.View

import butterknife.ButterKnife

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.woxthebox.draglistview.DragItemAdapter

open class BaseGridViewHolder : DragItemAdapter.ViewHolder {

    constructor(itemView: View, handleResId: Int) : super(itemView, handleResId, false){
        ButterKnife.bind(this, itemView)
    }

    constructor(itemView: View, handleResId: Int, dragOnLongPress: Boolean) : super(itemView, handleResId, dragOnLongPress){
        ButterKnife.bind(this, itemView)
    }

    /**
     * Does nothing by default; subclasses override it to bind their model.
     */
    open fun configureView(baseViewModel: BaseItemViewModel) {
    }

}
