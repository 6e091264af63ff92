/*
 * Binds the activity_files layout, a LinearLayout root, to typed references for FrameLayouts with
 * ids blank_state_container and loading_view, a FloatingActionButton, a tabs_container
 * LinearLayout, a TabLayout and a ViewPager. The inflate overloads create the tree and forward it
 * to bind. bind resolves the six children one by one and returns an instance only when all are
 * present. On the first absent child bind throws NullPointerException naming its id, so a returned
 * binding never holds null.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;

public final class ActivityFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final FrameLayout blankStateContainer;

  @NonNull
  public final FloatingActionButton fabButton;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityFilesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityRoot,
      @NonNull FrameLayout blankStateContainer, @NonNull FloatingActionButton fabButton,
      @NonNull FrameLayout loadingView, @NonNull LinearLayout tabsContainer,
      @NonNull TabLayout tabsLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.blankStateContainer = blankStateContainer;
    this.fabButton = fabButton;
    this.loadingView = loadingView;
    this.tabsContainer = tabsContainer;
    this.tabsLayout = tabsLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_files, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout; activityRoot and rootView refer
    // to the same view.
    LinearLayout activityRoot = (LinearLayout) rootView;

    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Lookups follow this fixed order, so with several views missing the error names only the
      // earliest, for example blank_state_container ahead of view_pager.
      id = R.id.blank_state_container;
      FrameLayout blankStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (blankStateContainer == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new ActivityFilesBinding((LinearLayout) rootView, activityRoot, blankStateContainer,
          fabButton, loadingView, tabsContainer, tabsLayout, viewPager);
    }
    // id still holds the lookup that broke out, which getResourceName turns into its resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
