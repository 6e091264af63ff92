/*
 * View binding for the activity_activity_log_view_details layout. inflate creates the view tree
 * and hands it to bind, which looks up each required child by id and wraps the bottom toolbar's
 * included layout in its own binding. bind throws as soon as a view is missing, so a returned
 * binding always has every field set. The root CoordinatorLayout also serves as the
 * coordinatorLayout field.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityActivityLogViewDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewActivityBottomToolbarBinding rowActivityBottomToolbar;

  private ActivityActivityLogViewDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ViewActivityBottomToolbarBinding rowActivityBottomToolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.rowActivityBottomToolbar = rowActivityBottomToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityLogViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityLogViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the inflater returns the layout root, not the
    // parent, and bind receives that root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_activity_log_view_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityLogViewDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    // Each id is assigned before its lookup, so after a break it still names the failing view. For
    // example, if fragment_container is found but the toolbar is not, the message reports
    // row_activity_bottom_toolbar.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.row_activity_bottom_toolbar;
      View rowActivityBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityBottomToolbar == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and can throw its own missing-view
      // exception.
      ViewActivityBottomToolbarBinding binding_rowActivityBottomToolbar = ViewActivityBottomToolbarBinding.bind(rowActivityBottomToolbar);

      return new ActivityActivityLogViewDetailsBinding((CoordinatorLayout) rootView,
          coordinatorLayout, fragmentContainer, binding_rowActivityBottomToolbar);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
