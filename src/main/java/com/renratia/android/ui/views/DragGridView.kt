/*
 * Wraps a draggable BoardView inflated from a layout and relays its drag events to one optional
 * IDragItemChangedListener, adding haptic feedback at drag start and drag end. Each column is
 * added with its own header and adapter, and the getters forward to the board by column index. In
 * the layout editor no board is created, so every method then returns null or 0 or does nothing.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.DragItemAdapter
import com.woxthebox.draglistview.DragItemRecyclerView

class DragGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField internal var boardView: BoardView? = null

    private var itemChangedListener: IDragItemChangedListener? = null

    init {
        if (!isInEditMode) {
            boardView = LayoutInflater.from(context).inflate(R.layout.view_drag_grid, this, true)
                .findViewById(R.id.board_view)
            // The board snaps columns to the center while scrolling and while dragging, but not in
            // landscape.
            boardView?.setSnapToColumnsWhenScrolling(true)
            boardView?.setSnapToColumnWhenDragging(true)
            boardView?.setSnapDragItemToTouch(true)
            boardView?.setSnapToColumnInLandscape(false)
            boardView?.setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER)
            boardView?.setHapticFeedbackEnabled(true)

            boardView?.setBoardListener(object : BoardView.BoardListener {
                override fun onItemDragStarted(column: Int, row: Int) {
                    itemChangedListener?.onItemDragStarted(column, row)
                    // The haptic pulse targets the row'th child of that column's RecyclerView;
                    // nothing happens if there is no child at that index.
                    boardView?.getRecyclerView(column)?.getChildAt(row)?.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS
                    )
                }

                override fun onItemChangedColumn(oldColumn: Int, newColumn: Int) {
                }

                override fun onColumnDragStarted(position: Int) {
                }

                override fun onItemChangedPosition(oldColumn: Int, oldRow: Int, newColumn: Int, newRow: Int) {
                }

                override fun onFocusedColumnChanged(oldColumn: Int, newColumn: Int) {
                }

                override fun onColumnDragChangedPosition(oldPosition: Int, newPosition: Int) {
                }

                override fun onColumnDragEnded(position: Int) {
                }

                override fun onItemDragEnded(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
                    // A move is reported only when the item lands somewhere new, and it is
                    // reported before the drag-end call. Dropping from (0, 2) back on (0, 2) fires
                    // only onItemDragEnded, while (0, 2) to (1, 0) fires onItemMoved and then
                    // onItemDragEnded.
                    if (fromColumn != toColumn || fromRow != toRow) {
                        itemChangedListener?.onItemMoved(fromColumn, fromRow, toColumn, toRow)
                    }
                    itemChangedListener?.onItemDragEnded(fromColumn, fromRow, toColumn, toRow)
                    boardView?.getRecyclerView(toColumn)?.getChildAt(toRow)
                        ?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            })
        }
    }

    fun addGridColumn(headerView: View, dragItemAdapter: DragItemAdapter<*, *>): DragItemRecyclerView? {
        // The same header view is passed as both view arguments, with the last flag false.
        return boardView?.addColumn(dragItemAdapter, headerView, headerView, false)
    }

    fun clear() {
        boardView?.clearBoard()
    }

    fun getAdapter(column: Int): DragItemAdapter<*, *>? {
        return boardView?.getAdapter(column)
    }

    fun getRecyclerView(column: Int): RecyclerView? {
        return boardView?.getRecyclerView(column)
    }

    fun getItemCount(column: Int): Int {
        // Falls back to 0 when no board exists.
        return boardView?.getItemCount(column) ?: 0
    }

    fun setItemChangedListener(itemChangedListener: IDragItemChangedListener?) {
        this.itemChangedListener = itemChangedListener
    }

    /**
     * These callbacks are fired from the board listener set in init; for the same drop,
     * onItemMoved always comes before onItemDragEnded.
     */
    interface IDragItemChangedListener {
        fun onItemDragStarted(column: Int, row: Int)
        fun onItemDragEnded(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int)
        fun onItemMoved(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int)
    }
}
