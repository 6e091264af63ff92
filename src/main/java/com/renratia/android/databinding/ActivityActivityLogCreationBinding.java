/*
 * Binds the activity_activity_log_creation layout, whose root is a CoordinatorLayout holding a
 * fragment container, an included bottom-toolbar layout and a follow-up task row. inflate hands
 * the inflated root to bind. bind checks the three children in order and wraps the toolbar subview
 * in its own ViewActivityBottomToolbarBinding. The instance is built only when every lookup
 * succeeds; otherwise bind throws NullPointerException with the first missing id. The root is
 * exposed twice, through getRoot() and through activityRoot.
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
import com.renratia.android.ui.views.EntityEntryRowView;

public final class ActivityActivityLogCreationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView. bind gets it by casting the root, with no id lookup.
   */
  @NonNull
  public final CoordinatorLayout activityRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Views inside the included toolbar layout are reached through this nested binding, not through
   * fields of this class.
   */
  @NonNull
  public final ViewActivityBottomToolbarBinding rowActivityBottomToolbar;

  @NonNull
  public final EntityEntryRowView rowFollowupTask;

  private ActivityActivityLogCreationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRoot, @NonNull FrameLayout fragmentContainer,
      @NonNull ViewActivityBottomToolbarBinding rowActivityBottomToolbar,
      @NonNull EntityEntryRowView rowFollowupTask) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.fragmentContainer = fragmentContainer;
    this.rowActivityBottomToolbar = rowActivityBottomToolbar;
    this.rowFollowupTask = rowFollowupTask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityLogCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityLogCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. The parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_activity_log_creation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityLogCreationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view exception.
      CoordinatorLayout activityRoot = (CoordinatorLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.row_activity_bottom_toolbar;
      // Fetched as a plain View, because its children are described by the included layout's
      // binding, which is built from this subview next.
      View rowActivityBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityBottomToolbar == null) {
        break missingId;
      }
      // Runs before row_followup_task is searched, so any exception thrown by the nested bind
      // comes out before the follow-up row is checked.
      ViewActivityBottomToolbarBinding binding_rowActivityBottomToolbar = ViewActivityBottomToolbarBinding.bind(rowActivityBottomToolbar);

      id = R.id.row_followup_task;
      EntityEntryRowView rowFollowupTask = ViewBindings.findChildViewById(rootView, id);
      if (rowFollowupTask == null) {
        break missingId;
      }

      return new ActivityActivityLogCreationBinding((CoordinatorLayout) rootView, activityRoot,
          fragmentContainer, binding_rowActivityBottomToolbar, rowFollowupTask);
    }
    // Example: if fragment_container is present and row_activity_bottom_toolbar is absent, id is
    // R.id.row_activity_bottom_toolbar here and the follow-up row is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
