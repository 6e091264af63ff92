/*
 * Binds the list filter tabs layout, a ConstraintLayout root holding a TabLayout and a ViewPager.
 * bind looks up the two children, then reuses the root as rootListFilterBottomSheetCl, so that
 * field and getRoot return the same object. The binding only stores the references. This class
 * does not connect the tabs to the pager, so whoever holds the binding has to do that.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;

public final class ViewListFilterTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout filterTabLayout;

  @NonNull
  public final ViewPager filterViewPager;

  /**
   * Same object as rootView, published as a public field while rootView stays private.
   */
  @NonNull
  public final ConstraintLayout rootListFilterBottomSheetCl;

  private ViewListFilterTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout filterTabLayout, @NonNull ViewPager filterViewPager,
      @NonNull ConstraintLayout rootListFilterBottomSheetCl) {
    this.rootView = rootView;
    this.filterTabLayout = filterTabLayout;
    this.filterViewPager = filterViewPager;
    this.rootListFilterBottomSheetCl = rootListFilterBottomSheetCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListFilterTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListFilterTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own top view. addView attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_filter_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListFilterTabsBinding bind(@NonNull View rootView) {
    int id;
    // filter_tab_layout is checked first, so when both children are absent only that id appears in
    // the message.
    missingId: {
      TabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, R.id.filter_tab_layout);
      if (filterTabLayout == null) {
        id = R.id.filter_tab_layout;
        break missingId;
      }

      ViewPager filterViewPager = ViewBindings.findChildViewById(rootView, R.id.filter_view_pager);
      if (filterViewPager == null) {
        id = R.id.filter_view_pager;
        break missingId;
      }

      // This root cast runs after both lookups. A missing child is therefore reported before a
      // wrong root type could raise ClassCastException. The constructor call repeats the cast on
      // the same object.
      ConstraintLayout rootListFilterBottomSheetCl = (ConstraintLayout) rootView;

      return new ViewListFilterTabsBinding((ConstraintLayout) rootView, filterTabLayout,
          filterViewPager, rootListFilterBottomSheetCl);
    }
    // Reached only through break, and id names the child that was not found, rendered as its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
