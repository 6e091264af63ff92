/*
 * Connects the activity_related_entity_list layout to typed fields: inflate builds the tree, and
 * bind collects the entity RecyclerView, floating action button and swipe refresh container under
 * a LinearLayout root into one immutable holder. getRoot exposes the root, and bind throws naming
 * the first of the three children it fails to find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renratia.android.R;

public final class ActivityRelatedEntityListBinding implements ViewBinding {
  /**
   * Same object as activityRoot, both from the single cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final RecyclerView entityList;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private; bind calls it only after all three lookups succeed, so none of the fields is null.
   */
  private ActivityRelatedEntityListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull RecyclerView entityList,
      @NonNull FloatingActionButton fabButton, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.entityList = entityList;
    this.fabButton = fabButton;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelatedEntityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout parameters during inflation; addView attaches only when asked and then
   * requires a non-null parent, else NullPointerException.
   */
  @NonNull
  public static ActivityRelatedEntityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_related_entity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelatedEntityListBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      LinearLayout activityRoot = (LinearLayout) rootView;

      // entity_list is checked before fab_button and swipe_container, so with all three absent the
      // message names entity_list.
      id = R.id.entity_list;
      RecyclerView entityList = ViewBindings.findChildViewById(rootView, id);
      if (entityList == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ActivityRelatedEntityListBinding((LinearLayout) rootView, activityRoot, entityList,
          fabButton, swipeContainer);
    }
    // Resolves the id left by the failed step to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
