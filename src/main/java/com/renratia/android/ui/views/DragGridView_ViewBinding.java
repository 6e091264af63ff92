/*
 * Binds the BoardView with id board_view into the DragGridView's boardView field, and unbind nulls
 * it; a missing or mistyped view throws during construction.
 */
package com.renratia.android.ui.views;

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

    target.boardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'boardView'", BoardView.class);
  }

  @Override
  public void unbind() {
    DragGridView target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardView = null;
  }
}
