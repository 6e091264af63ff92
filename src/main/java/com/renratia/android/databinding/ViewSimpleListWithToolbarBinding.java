/*
 * Wraps a list layout whose LinearLayout root holds a RecyclerView. The root is exposed twice,
 * through getRoot and as coordinatorLayout, and only the RecyclerView needs a lookup. bind
 * therefore either returns a binding or throws a NullPointerException naming rv_list.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewSimpleListWithToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, not a child: bind casts rootView for this field as well as for rootView.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final RecyclerView rvList;

  private ViewSimpleListWithToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coordinatorLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleListWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleListWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, since attach is false here; addView below does any
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_simple_list_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleListWithToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast instead of a lookup, so it cannot be missing; a root that is
      // not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      // This is the only break in the block, so the error thrown below always names rv_list.
      if (rvList == null) {
        break missingId;
      }

      return new ViewSimpleListWithToolbarBinding((LinearLayout) rootView, coordinatorLayout,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
