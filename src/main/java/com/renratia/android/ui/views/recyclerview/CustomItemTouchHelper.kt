package com.renratia.android.ui.views.recyclerview

import android.graphics.Canvas
import android.view.ViewParent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.ui.views.recyclerview.interfaces.ISwipedViewHolder

/**
 * Lets the rows that are [ISwipedViewHolder]s be swiped away sideways: only their foreground view
 * moves, uncovering the background view. [onSwiped] gets the adapter position of the swiped row.
 * While a row is being swiped, [parent] (a pager holding the list, if any) may not take the touch.
 */
class CustomItemTouchHelper(
    private val parent: ViewParent?,
    private val onSwiped: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    constructor(onSwiped: (Int) -> Unit) : this(null, onSwiped)

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is ISwipedViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        (viewHolder as? ISwipedViewHolder)?.let {
            getDefaultUIUtil().onSelected(it.foregroundView)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val swiped = viewHolder as? ISwipedViewHolder
        if (swiped == null) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        getDefaultUIUtil().onDraw(c, recyclerView, swiped.foregroundView, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        parent?.requestDisallowInterceptTouchEvent(false)
        val swiped = viewHolder as? ISwipedViewHolder
        if (swiped == null) {
            super.clearView(recyclerView, viewHolder)
            return
        }
        getDefaultUIUtil().clearView(swiped.foregroundView)
    }
}
