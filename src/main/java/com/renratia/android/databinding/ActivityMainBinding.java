/*
 * Connects the activity_main layout to typed fields: inflate builds the tree from the layout
 * resource, and bind collects the drawer layout, navigation view and view pager under a
 * FrameLayout root into one immutable holder. getRoot returns that root, and bind throws if any of
 * the three children is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.renratia.android.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same FrameLayout as activityRoot; both come from the one cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityRoot,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so parent layout parameters still apply, then attaches by addView
   * only when asked; a null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // The root is cast first, so a non-FrameLayout root fails with ClassCastException before any
    // lookup; after that, lookups run drawer, nav view, pager, so if both nav_view and view_pager
    // are absent only nav_view is reported.
    missingId: {
      FrameLayout activityRoot = (FrameLayout) rootView;

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, activityRoot, drawerLayout, navView,
          viewPager);
    }
    // Turns the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
