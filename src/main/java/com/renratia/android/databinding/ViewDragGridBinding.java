/*
 * Binds the view_drag_grid layout: a LinearLayout root containing a BoardView from the
 * draglistview library. bind finds the BoardView by ID and reuses the root as
 * draggableGridviewRoot; inflate creates the layout and calls bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.woxthebox.draglistview.BoardView;

public final class ViewDragGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoardView boardView;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout draggableGridviewRoot;

  private ViewDragGridBinding(@NonNull LinearLayout rootView, @NonNull BoardView boardView,
      @NonNull LinearLayout draggableGridviewRoot) {
    this.rootView = rootView;
    this.boardView = boardView;
    this.draggableGridviewRoot = draggableGridviewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDragGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDragGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_drag_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDragGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required; if it is missing, the block exits with id still set to
      // board_view, which the message below reports.
      id = R.id.board_view;
      BoardView boardView = ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      // The cast comes after the BoardView lookup, so a missing board_view is reported even when
      // the root has the wrong type.
      LinearLayout draggableGridviewRoot = (LinearLayout) rootView;

      return new ViewDragGridBinding((LinearLayout) rootView, boardView, draggableGridviewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
