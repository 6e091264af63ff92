/*
 * Sets DragGridView's board field from the board_view id under source, failing with an exception
 * if it is missing or not a BoardView. unbind nulls the field.
 */
package com.renratia.android.ui.views.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renratia.android.R;
import com.woxthebox.draglistview.BoardView;

public class DragGridView_ViewBinding implements Unbinder {
  private DragGridView target;

  public DragGridView_ViewBinding(DragGridView target) {
    this(target, target);
  }

  public DragGridView_ViewBinding(DragGridView target, View source) {
    this.target = target;

    target.mBoardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'mBoardView'", BoardView.class);
  }

  @Override
  public void unbind() {
    DragGridView target = this.target;
    // Rejects a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoardView = null;
  }
}
