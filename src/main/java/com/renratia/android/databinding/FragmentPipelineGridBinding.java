/*
 * Binds the fragment_pipeline_grid layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which finds eight required descendants by ID, wraps
 * one of them in a nested binding, and stores them with the root in final fields. The constructor
 * is private and only bind calls it, so every instance holds non-null views. A missing view aborts
 * with an exception naming its ID, and getRoot returns the outer LinearLayout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;
import com.renratia.android.ui.views.DragGridView;
import com.renratia.android.ui.views.VerticalOnlySwipeToRefresh;

public final class FragmentPipelineGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewBlankStateBinding blankStateView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton entityListFab;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final DragGridView pipelineGv;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final AutoSuggestSearchView searchView;

  @NonNull
  public final VerticalOnlySwipeToRefresh swipeContainer;

  private FragmentPipelineGridBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBlankStateBinding blankStateView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton entityListFab, @NonNull ImageView ivSettings,
      @NonNull DragGridView pipelineGv, @NonNull LinearLayout searchLayout,
      @NonNull AutoSuggestSearchView searchView,
      @NonNull VerticalOnlySwipeToRefresh swipeContainer) {
    this.rootView = rootView;
    this.blankStateView = blankStateView;
    this.coordinatorLayout = coordinatorLayout;
    this.entityListFab = entityListFab;
    this.ivSettings = ivSettings;
    this.pipelineGv = pipelineGv;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPipelineGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelineGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than parent, and bind needs
    // that root; parent is still passed so its layout params apply to the root. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pipeline_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPipelineGridBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blank_state_view;
      View blankStateView = ViewBindings.findChildViewById(rootView, id);
      if (blankStateView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining seven
      // lookups run.
      ViewBlankStateBinding binding_blankStateView = ViewBlankStateBinding.bind(blankStateView);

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

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.pipeline_gv;
      DragGridView pipelineGv = ViewBindings.findChildViewById(rootView, id);
      if (pipelineGv == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      AutoSuggestSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      VerticalOnlySwipeToRefresh swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast assumes the layout root is
      // a LinearLayout and throws ClassCastException otherwise.
      return new FragmentPipelineGridBinding((LinearLayout) rootView, binding_blankStateView,
          coordinatorLayout, entityListFab, ivSettings, pipelineGv, searchLayout, searchView,
          swipeContainer);
    }
    // Only reached through break, so id still holds the ID of the first view not found. For
    // example, a missing search_view gives a message ending in ':id/search_view', since
    // getResourceName returns a 'package:type/entry' string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
