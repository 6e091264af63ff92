/*
 * Gives typed access to the fragment_feed layout: an app bar with a collapsing toolbar, tabs, a
 * pager, a floating button, and two included layouts for the empty and error states. The inflate
 * overloads create the view tree and delegate to bind. bind resolves each child by id in a fixed
 * order. The first missing id ends the lookup and is reported by resource name in a
 * NullPointerException, so a returned instance always has all seven fields set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the empty-state include as its own binding, so its inner views are reached through this
   * object instead of by further lookups.
   */
  @NonNull
  public final ViewFeedEmptyStateBinding emptyStateView;

  /**
   * Like emptyStateView, this is a nested binding, here wrapping the included error message
   * layout.
   */
  @NonNull
  public final ViewErrorMessageBinding errorView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFeedBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ViewFeedEmptyStateBinding emptyStateView, @NonNull ViewErrorMessageBinding errorView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyStateView = emptyStateView;
    this.errorView = errorView;
    this.floatingActionButton = floatingActionButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's root rather than the parent.
    // Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the error path can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Found as a plain View and then wrapped, because the include's root type is decided by the
      // included layout, not by this one.
      ViewFeedEmptyStateBinding binding_emptyStateView = ViewFeedEmptyStateBinding.bind(emptyStateView);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Same handling as the empty state: the error include is located first and only then bound.
      ViewErrorMessageBinding binding_errorView = ViewErrorMessageBinding.bind(errorView);

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last check. If both tab_layout and view_pager were missing, only tab_layout
      // would be reported, since lookups stop at the first failure.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout, matching the type
      // getRoot returns.
      return new FragmentFeedBinding((LinearLayout) rootView, appBarLayout, collapsingToolbar,
          binding_emptyStateView, binding_errorView, floatingActionButton, tabLayout, viewPager);
    }
    // Reached only through a break, with id naming the absent view; for example, a missing pager
    // gives com.renratia.android:id/view_pager in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
