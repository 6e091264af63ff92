/*
 * Hosts a BoardView configured to snap columns and dragged items, and turns its drag callbacks
 * into the smaller IDragItemChangedListener set. init inflates and binds the board, applies the
 * snap settings and installs one BoardListener; only its drag-start and drag-end callbacks do any
 * work. Drag start forwards to the listener and gives a long-press haptic pulse. Drag end reports
 * onItemMoved only when the position changed, then always reports onItemDragEnded, then gives a
 * key-press pulse. The other public methods pass straight through to the board.
 */
package com.renratia.android.ui.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratia.android.R;
import com.woxthebox.draglistview.BoardView;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragItemRecyclerView;

/**
 * DragGridView is the widget used for rendering drag-able grids whose items can be moved among the grids.
 */
public class DragGridView extends LinearLayout {

    /**
     * For one drag, onItemMoved, when it is sent, always comes before onItemDragEnded.
     */
    public interface IDragItemChangedListener {
        void onItemDragStarted(final int column, final int row);
        void onItemDragEnded(final int oldColumn, final int oldRow, final int newColumn, final int newRow);
        void onItemMoved(final int oldColumn, final int oldRow, final int newColumn, final int newRow);
    }

    @BindView(R.id.board_view)
    protected BoardView mBoardView;

    /**
     * Optional. Each callback checks it for null, so events that arrive before it is set are
     * dropped.
     */
    private IDragItemChangedListener mItemChangedListener;

    /**
     * Constructor called by code.
     */
    public DragGridView(final Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * Constructor called by code via XML.
     */
    public DragGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Constructor called by code via XML -- with styles.
     */
    public DragGridView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // In the layout editor preview, the board is neither inflated nor configured, and
        // mBoardView stays null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.view_drag_grid, this, true);
        ButterKnife.bind(this);

        mBoardView.setSnapToColumnsWhenScrolling(true);
        mBoardView.setSnapToColumnWhenDragging(true);
        mBoardView.setSnapDragItemToTouch(true);
        // In landscape the board does not snap to a column.
        mBoardView.setSnapToColumnInLandscape(false);
        mBoardView.setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER);
        mBoardView.setHapticFeedbackEnabled(true);

        mBoardView.setBoardListener(new BoardView.BoardListener() {
            @Override
            public void onItemDragStarted(final int column, final int row) {
                if (mItemChangedListener != null) {
                    mItemChangedListener.onItemDragStarted(column, row);
                }

                // Vibrate only when the item is held
                final View itemAtBottom = mBoardView.getRecyclerView(column).getChildAt(row);
                if (itemAtBottom != null) {
                    itemAtBottom.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }

            @Override public void onItemChangedPosition(final int oldColumn, final int oldRow, final int newColumn, final int newRow) {
            }

            @Override
            public void onItemChangedColumn(final int oldColumn, final int newColumn) {
            }

            @Override
            public void onItemDragEnded(final int fromColumn, final int fromRow, final int toColumn, final int toRow) {
                // A drag from column 0, row 2 back to column 0, row 2 sends only onItemDragEnded.
                // A drag to column 1, row 0 sends onItemMoved and then onItemDragEnded.
                if (fromColumn != toColumn || fromRow != toRow) {
                    if (mItemChangedListener != null) {
                        mItemChangedListener.onItemMoved(fromColumn, fromRow, toColumn, toRow);
                    }
                }

                if (mItemChangedListener != null) {
                    mItemChangedListener.onItemDragEnded(fromColumn, fromRow, toColumn, toRow);
                }

                // Vibrate only when the item is released
                final View itemAtBottom = mBoardView.getRecyclerView(toColumn).getChildAt(toRow);
                if (itemAtBottom != null) {
                    itemAtBottom.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
            }

            @Override public void onColumnDragStarted(final int position) {
            }

            @Override
            public void onColumnDragChangedPosition(final int oldPosition, final int newPosition) {
            }

            @Override public void onColumnDragEnded(final int position) {}

            @Override public void onFocusedColumnChanged(final int oldColumn, final int newColumn) {}
        });

    }

    public DragItemRecyclerView addGridColumn(final View headerView, final DragItemAdapter adapter) {
        // Appends a column backed by adapter and returns the RecyclerView the board uses for it.
        return mBoardView.addColumn(adapter, headerView, headerView, false);
    }

    public void clearGrid() {
        mBoardView.clearBoard();
    }

    public DragItemAdapter getAdapter(final int column) {
        return mBoardView.getAdapter(column);
    }

    public int getItemCount(final int column) {
        return mBoardView.getItemCount(column);
    }

    public int getColumnCount() {
        return mBoardView.getColumnCount();
    }

    public View getHeaderView(final int column) {
        return mBoardView.getHeaderView(column);
    }

    /**
     * Passing null stops all drag notifications; the haptic feedback still runs.
     */
    public void setItemChangedListener(final IDragItemChangedListener itemChangedListener) {
        mItemChangedListener = itemChangedListener;
    }
}
