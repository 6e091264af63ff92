/*
 * Holds typed references to the views of the fragment_entity_list layout, so callers reach the
 * toolbar, list, button and containers without repeated lookups. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required child by id in a fixed
 * order and throws, naming the resource of the first one it cannot find. The root must be a
 * LinearLayout because bind casts it. Every field is final and set once in the private
 * constructor, so an instance exists only when all seven child views were found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renratia.android.R;

public final class FragmentEntityListBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * This is a binding for the included toolbar layout, not a view; it wraps the child found under
   * custom_toolbar.
   */
  @NonNull
  public final ViewAutoSearchToolbarBinding customToolbar;

  @NonNull
  public final RecyclerView entityList;

  @NonNull
  public final FloatingActionButton entityListFab;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentEntityListBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ViewAutoSearchToolbarBinding customToolbar, @NonNull RecyclerView entityList,
      @NonNull FloatingActionButton entityListFab,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout listContainer,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.customToolbar = customToolbar;
    this.entityList = entityList;
    this.entityListFab = entityListFab;
    this.fragmentContainer = fragmentContainer;
    this.listContainer = listContainer;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attaching is requested, because LayoutInflater
    // returns the parent rather than the inflated view when it attaches, and bind needs the
    // inflated root. Passing the parent still lets its layout params apply to the root.
    View root = inflater.inflate(R.layout.fragment_entity_list, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntityListBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below instead
    // of returning.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // The included view is wrapped at once, so the binding exposes the toolbar's own children
      // through a typed object.
      ViewAutoSearchToolbarBinding binding_customToolbar = ViewAutoSearchToolbarBinding.bind(customToolbar);

      id = R.id.entity_list;
      RecyclerView entityList = ViewBindings.findChildViewById(rootView, id);
      if (entityList == null) {
        break missingId;
      }

      id = R.id.entity_list_fab;
      FloatingActionButton entityListFab = ViewBindings.findChildViewById(rootView, id);
      if (entityListFab == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast here; a root of any other type raises ClassCastException instead of the
      // missing-view error.
      return new FragmentEntityListBinding((LinearLayout) rootView, coordinatorLayout,
          binding_customToolbar, entityList, entityListFab, fragmentContainer, listContainer,
          swipeContainer);
    }
    // getResourceName returns the full name, for example com.renratia.android:id/entity_list when
    // the list is absent, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
