/*
 * View binding for the fragment_deal_list_grid layout. inflate creates the tree, and bind looks up
 * five required descendants of the LinearLayout root in order: blank-state scroll view,
 * coordinator layout, floating action button, DragGridView and the refresh container. Any miss
 * stops the lookups and throws a NullPointerException naming that id. A binding is only returned
 * when all five are present.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.VerticalOnlySwipeToRefresh;
import com.renratia.android.ui.views.widgets.DragGridView;

public final class FragmentDealListGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView blankStateView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton entityListFab;

  @NonNull
  public final DragGridView pipelineGv;

  @NonNull
  public final VerticalOnlySwipeToRefresh swipeContainer;

  private FragmentDealListGridBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView blankStateView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton entityListFab, @NonNull DragGridView pipelineGv,
      @NonNull VerticalOnlySwipeToRefresh swipeContainer) {
    this.rootView = rootView;
    this.blankStateView = blankStateView;
    this.coordinatorLayout = coordinatorLayout;
    this.entityListFab = entityListFab;
    this.pipelineGv = pipelineGv;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealListGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it directly to bind. The optional
    // manual add needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_deal_list_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealListGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before looking it up. If pipeline_gv were absent, the first three finds
    // succeed, the block exits, and the error reports pipeline_gv while skipping the swipe
    // container check.
    missingId: {
      id = R.id.blank_state_view;
      NestedScrollView blankStateView = ViewBindings.findChildViewById(rootView, id);
      if (blankStateView == null) {
        break missingId;
      }

      // The coordinator layout is found by id, not by casting the root, because here it is a
      // descendant and not the root.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.entity_list_fab;
      FloatingActionButton entityListFab = ViewBindings.findChildViewById(rootView, id);
      if (entityListFab == null) {
        break missingId;
      }

      id = R.id.pipeline_gv;
      DragGridView pipelineGv = ViewBindings.findChildViewById(rootView, id);
      if (pipelineGv == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // The lookup's generic return is assigned to VerticalOnlySwipeToRefresh, so a view with this
      // id of another class would throw ClassCastException.
      VerticalOnlySwipeToRefresh swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reaching here means all five lookups returned non-null. Only the root needs a cast.
      return new FragmentDealListGridBinding((LinearLayout) rootView, blankStateView,
          coordinatorLayout, entityListFab, pipelineGv, swipeContainer);
    }
    // id names the first missing view, and getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
