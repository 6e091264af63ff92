/*
 * Binds the activity_entity layout, a LinearLayout root with a ViewPager child whose id is
 * entity_detail_activity_view_pager, to an object exposing both views. Inflation goes through
 * bind, which checks that the ViewPager is present before constructing the instance, so a returned
 * binding never holds a null view.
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

import com.renratia.android.R;

public final class ActivityEntityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final ViewPager entityDetailActivityViewPager;

  private ActivityEntityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityRoot,
      @NonNull ViewPager entityDetailActivityViewPager) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.entityDetailActivityViewPager = entityDetailActivityViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so it returns the layout root
    // that bind expects rather than parent itself.
    View root = inflater.inflate(R.layout.activity_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntityBinding bind(@NonNull View rootView) {
    LinearLayout activityRoot = (LinearLayout) rootView;

    int id = R.id.entity_detail_activity_view_pager;
    ViewPager entityDetailActivityViewPager = ViewBindings.findChildViewById(rootView, id);
    // A layout lacking this id fails here with its resource name rather than leaving a null field
    // to fail later.
    if (entityDetailActivityViewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActivityEntityBinding((LinearLayout) rootView, activityRoot,
        entityDetailActivityViewPager);
  }
}
