/*
 * Binds the activity_file_details layout, a LinearLayout root with a TabLayout and a ViewPager, to
 * an object exposing typed references to all three. The inflate overloads build the tree and pass
 * the root to bind. bind resolves tabs_layout and then view_pager. It returns an instance only
 * when both exist and otherwise throws NullPointerException with the missing id's resource name.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;

public final class ActivityFileDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityFileDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull TabLayout tabsLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.tabsLayout = tabsLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // the return value stays the layout root.
    View root = inflater.inflate(R.layout.activity_file_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailsBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout; activityRoot and
    // rootView are the same object.
    LinearLayout activityRoot = (LinearLayout) rootView;

    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Looked up before view_pager, so a layout missing both reports tabs_layout.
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

      return new ActivityFileDetailsBinding((LinearLayout) rootView, activityRoot, tabsLayout,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
