/*
 * Base holder for the draggable grid cells: forwards the drag handle id to
 * DragItemAdapter.ViewHolder and offers a do-nothing configureView hook for subclasses.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.woxthebox.draglistview.DragItemAdapter

open class BaseGridViewHolder(itemView:View, handleResId:Int) 
    : DragItemAdapter.ViewHolder(itemView, handleResId, true) {
    open fun configureView(baseViewModel:BaseItemViewModel){}
}
