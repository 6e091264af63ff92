/*
 * Binds the agenda layout, a LinearLayout root holding a recycler view, a swipe-to-refresh
 * container and a coordinator layout, to typed fields. inflate builds the tree and hands its root
 * to bind. bind looks up the three children in turn and throws on the first one missing, so a
 * returned instance never holds a null view.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityAgendaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView agendaRecyclerView;

  @NonNull
  public final SwipeRefreshLayout agendaSwipeToRefresh;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ActivityAgendaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView agendaRecyclerView,
      @NonNull SwipeRefreshLayout agendaSwipeToRefresh,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.agendaRecyclerView = agendaRecyclerView;
    this.agendaSwipeToRefresh = agendaSwipeToRefresh;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterward makes the inflated root, not the parent, what
    // bind receives; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id left at that view's id; the lookups run
    // in this order, so if both the recycler view and the coordinator layout are missing, the
    // error names the recycler view.
    missingId: {
      id = R.id.agenda_recycler_view;
      RecyclerView agendaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (agendaRecyclerView == null) {
        break missingId;
      }

      id = R.id.agenda_swipe_to_refresh;
      SwipeRefreshLayout agendaSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (agendaSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityAgendaBinding((LinearLayout) rootView, agendaRecyclerView,
          agendaSwipeToRefresh, coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
